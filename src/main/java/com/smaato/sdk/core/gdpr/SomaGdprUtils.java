/*
 * Builds a SomaGdprData from CMP data by deciding, for each PiiParam, whether it may be used, and
 * storing the answers in an EnumMap with the subject-to-GDPR value and consent string. The
 * decision depends on getSubjectToGdpr, then the consent string, then the purposes and vendors bit
 * strings read through isBitSet.
 */
package com.smaato.sdk.core.gdpr;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Lists;

import java.util.EnumMap;

public final class SomaGdprUtils {

    private boolean isPurposeConsented(CmpData cmpData, CmpPurpose purpose) {
        return isBitSet(cmpData.getPurposesString(), purpose.id);
    }

    /**
     * Returns whether the character at the given index is '1'.
     * Note: the index in the gdprData is 1-based
     */
    private static boolean isBitSet(String gdprData, int index) {
        // Out-of-range indexes count as unset: for "1010", index 3 is '1' and gives true, while 0
        // and 5 give false, and an empty string is always false.
        return index <= gdprData.length() && index > 0 && '1' == gdprData.charAt(index - 1);
    }

    public final SomaGdprData createSomaGdprData(CmpData cmpData) {
        Objects.requireNonNull(cmpData, "cmpData must not be null for SomaGdprData::from");

        final SubjectToGdpr subjectToGdpr = cmpData.getSubjectToGdpr();
        final String consentString = cmpData.getConsentString();

        final EnumMap<PiiParam, Boolean> gdprPrivacyMap = new EnumMap<>(PiiParam.class);
        for (PiiParam piiParam : PiiParam.values()) {
            boolean isAllowed;
            switch (cmpData.getSubjectToGdpr()) {
                case CMP_GDPR_ENABLED:
                    final String consentString1 = cmpData.getConsentString();
                    // With GDPR enabled, an empty or "0" consent denies every param, and "1"
                    // allows all but GPS.
                    if (consentString1.isEmpty() || consentString1.equals("0")) {
                        isAllowed = false;
                    } else if (consentString1.equals("1")) {
                        isAllowed = piiParam != PiiParam.GPS;
                    } else {
                        final String purposesString = cmpData.getPurposesString();
                        // A purposes or vendors string holding anything but 0/1 skips the check
                        // and allows the param; otherwise it is denied unless vendor bit 82 is set
                        // and Lists.all over piiParam.purposes returns true.
                        if (purposesString.isEmpty() || purposesString.matches("[01]+")) {
                            final String vendorsString = cmpData.getVendorsString();
                            if ((vendorsString.isEmpty() || vendorsString.matches("[01]+"))
                                    && (!isBitSet(cmpData.getVendorsString(), 82) || !Lists.all(piiParam.purposes, purpose -> isPurposeConsented(cmpData, purpose)))) {
                                isAllowed = false;
                            } else {
                                isAllowed = true;
                            }
                        } else {
                            isAllowed = true;
                        }
                    }
                    break;
                case CMP_GDPR_DISABLED:
                    isAllowed = true;
                    break;
                default:
                    final String consentString2 = cmpData.getConsentString();
                    // For any other value, the param is denied only when consent is "0", or when
                    // it is "1" and the param is GPS; for example, "1" allows every non-GPS param.
                    if (consentString2.isEmpty() || (!consentString2.equals("0") && (!consentString2.equals("1") || piiParam != PiiParam.GPS))) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                    break;
            }
            gdprPrivacyMap.put(piiParam, isAllowed);
        }

        return new SomaGdprData(subjectToGdpr, consentString, gdprPrivacyMap);
    }
}
