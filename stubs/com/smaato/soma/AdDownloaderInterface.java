// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
