package lib.core.common.app.base.data;

import java.io.Serializable;

/** The ad campaign of a match's details tab. */
public class CampaignData implements Serializable {
}
