// Stand-in for the PrineRel mediation core: starts a Fyber ad Intent and tells PrineRelFyberObservable how it ended (162 completed, 164 closed).
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import prinerel.sdk.PrineRelFyberObservable;

public class PrineRelFyberActivity extends Activity {

    private static final int REQUEST_AD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent ad = getIntent().getParcelableExtra("intent");
        if (ad == null) {
            PrineRelFyberObservable.getInstance().notifyState(PrineRelFyberObservable.CLOSED);
            finish();
            return;
        }
        startActivityForResult(ad, REQUEST_AD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AD) return;
        if (resultCode == RESULT_OK) {
            PrineRelFyberObservable.getInstance().notifyState(PrineRelFyberObservable.COMPLETED);
        }
        PrineRelFyberObservable.getInstance().notifyState(PrineRelFyberObservable.CLOSED);
        finish();
    }
}
