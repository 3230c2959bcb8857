package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.QUANORIA.A.ck.MainActivity;

/**
 * Stand-in for China Mobile's billing start screen, opened under the CMCC_ANDGAME carrier: it hands
 * on to the game at once, so the game runs as on the other channels.
 */
public class GameOpenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
