package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's helper: the engine and its GL thread are not rebuilt here,
 * so a task queued for the GL thread runs at once on the caller's thread.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable task) {
        task.run();
    }
}
