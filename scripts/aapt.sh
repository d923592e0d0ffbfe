#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied every AAR
# into target/aar-files/ . It:
#   0. unzips each AAR into target/aars/<artifact>/ (old androidx set: aapt v1 accepts the res as-is)
#   1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes  -> on compile + test class path
#   2. runs aapt v1 over app res + lib res + every AAR's res (overlays)  -> R.java for all packages + resource apk
#   3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASEDIR=$(cd "${1:-.}" && pwd)
T="$BASEDIR/target"
AARS="$T/aars"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MAX_RES_VERSION="${MAX_RES_VERSION:-29}"   # skip -v30+ resource folders of AARs (their refs need a newer framework)

bash "$BASEDIR/scripts/setup.sh"   # installs Debian's aapt and framework-res on a new machine

mkdir -p "$T/empty-sourcepath" "$T/classes" "$T/generated-sources/aapt" "$T/generated-test-resources/aapt/com/android/tools"

# 0. unpack AARs (aapt v1 accepts the res of the appcompat 1.2.0 set as shipped)
rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$T"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"; unzip -qo "$f" -d "$d"
done

res_args=(-S "$BASEDIR/src/main/res")
pkgs=(com.example.gomakit prinerel.sdk com.taltator.addapptr)
for aar in "$AARS"/*/; do
  aar=${aar%/}
  # 1. classes onto the class path
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  # 2. resources + R package
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  if { [ -d "$aar/res" ] || [ -s "$aar/R.txt" ]; } && [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# 1b. old AARs compiled against com.android.support (material-calendarview 1.4.3, graphview 4.2.2, android-crop):
#     rewrite their android/support/* references to androidx (scripts/Jetify.java, ASM copied by the pom to target/tools)
if [ -z "${NO_JETIFY:-}" ]; then
  java -cp "$(ls "$T"/tools/*.jar | paste -sd: -)" "$BASEDIR/scripts/Jetify.java" "$T/classes" "$AARS"/*/classes.jar
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.soldavel.android.soccerlivescores | paste -sd: -)

rm -rf "$T/generated-sources/aapt"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --max-res-version "$MAX_RES_VERSION" \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$extra" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"

# aapt v1 cannot see android:lStar (API 31; fixres.pl dropped it from ColorStateListItem), but androidx.core
# code reads R.styleable.ColorStateListItem_android_lStar -> alias it to the app-namespace lStar index.
for r in $(grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/aapt"); do
  grep -q 'ColorStateListItem_android_lStar' "$r" || \
    sed -i 's/^\( *\)public static \(final \)\?int ColorStateListItem_lStar\( *= *[0-9]*;\)/&\n\1public static \2int ColorStateListItem_android_lStar\3/' "$r"
done

# 3. Robolectric build-system API (read by org.robolectric.internal.DefaultManifestFactory)
cat > "$T/generated-test-resources/aapt/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.soldavel.android.soccerlivescores
PROPS
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for com.soldavel.android.soccerlivescores:$extra"
