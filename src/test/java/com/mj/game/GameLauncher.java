package com.mj.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import adserver.GameWallAdServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as a device does, with the stand-ins from stubs/: GameApplication (made from the
 * manifest), then GameActivity created, started and resumed, on a device with Play services and
 * the game wall's ad server stand-in on loopback, named in the SDK's devel file. Prints the app's
 * log; the native library prints what it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @BeforeClass
    public static void printLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        GameWallAdServer server = new GameWallAdServer(0);
        server.start();
        File devel = new File(Environment.getExternalStorageDirectory(), "Android/" + app.getPackageName() + ".devel");
        devel.getParentFile().mkdirs();
        Files.writeString(devel.toPath(), "\n\n" + server.getUrl() + "\n");
        Robolectric.buildActivity(GameActivity.class).create().start().resume();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        server.stop();
    }
}
