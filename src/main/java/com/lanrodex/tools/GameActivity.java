package com.lanrodex.tools;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏的Activity: starts the bridge and hands it the activity's lifecycle. The engine draws the game.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameNative.setContext(this);
        GameTools.setContext(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameNative.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameNative.onResume();
        GameTools.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameNative.onPause();
        GameTools.onPause();
    }

    @Override
    protected void onDestroy() {
        GameNative.onDestroy();
        GameTools.onDestory();
        super.onDestroy();
    }
}
