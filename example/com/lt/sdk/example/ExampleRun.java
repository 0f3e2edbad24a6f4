/*
 * Runs GameActivity under Robolectric against an LtServer listening on port 18765 and prints what
 * the SDK reports at each step. The test waits until a video ad is ready and the remote ad config
 * has arrived. It then clicks Banner, Video and Exit, and clicks Exit a second time. Between
 * clicks, runUntil drains the main looper so callbacks posted from background threads can reach
 * the UI. The server is stopped in the finally block, so it is released even when a step throws.
 */
package com.lt.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.server.LtServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 示例：启动 LT 服务器替身，打开 GameActivity，按 Banner、Video、Exit（两次），打印 SDK 的回调 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void playGame() throws Exception {
        LtServer server = LtServer.start(18765);
        try {
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // Init counts as done only when a video handle reports ready and the config JSON has
            // at least one key; a length of 0 means the /ad/config reply has not yet replaced the
            // empty default object.
            runUntil(() -> PluginManager.getInstance().getVideoFlag() && AdControl.getInstance().getAllAdJson().length() > 0);
            System.out.println("[example] init done, remote config: " + AdControl.getInstance().getAllAdJson());

            game.bannerButton.performClick();
            // The condition never holds, so this always runs the full 100 rounds (about 2 seconds)
            // and gives the banner time to load and show.
            runUntil(() -> false);
            System.out.println("[example] banner on screen: " + findAdText(game.getWindow().getDecorView()));

            game.videoButton.performClick();
            runUntil(() -> false);

            System.out.println("[example] press Exit (exit_virtual pops an ad first)");
            game.exitButton.performClick();
            runUntil(() -> false);
            System.out.println("[example] press Exit again");
            game.exitButton.performClick();
            // After the second press, isFinishing is true only if the exit callback in
            // GameActivity has already called finish().
            System.out.println("[example] activity finishing: " + game.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** 运行主线程消息，直到条件成立或约 2 秒后 */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds returns at once
        // without idling. Each round runs the pending main-looper messages and then sleeps 20 ms,
        // which lets ApiClient's pool threads finish and post results. For example, 100 rounds of
        // 20 ms give the rough 2-second cap.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** 广告替身放进容器里的文字（广告位 id） */
    private static String findAdText(View view) {
        // Matches only text starting with "mi-"; the search is depth-first and returns the first
        // such TextView in child order, or null when none is found.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("mi-")) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findAdText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
