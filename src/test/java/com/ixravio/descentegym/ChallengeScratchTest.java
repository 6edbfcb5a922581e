package com.ixravio.descentegym;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeScratchTest {
    @Test
    public void fromStart() throws Exception {
        AppDriver.startServer().reset();
        AppDriver.installPlayServices();
        AppDriver.logIn("scratch@test.example", "1");
        Activity a = AppDriver.next(AppDriver.launchLauncher(), 5000);
        System.out.println("SCR screen " + a.getClass().getSimpleName());
        AppDriver.waitFor(() -> false, 2000);
        a.findViewById(R.id.btn_menu).performClick();
        a.getWindow().getDecorView().findViewById(R.id.tv_challenge).performClick();
        Activity ch = AppDriver.next(a, 3000);
        System.out.println("SCR screen " + ch.getClass().getSimpleName());
        AppDriver.waitFor(() -> false, 2000);
        AppDriver.screenshot(ch, new File("/tmp/ch9/intro.png"));
        ch.findViewById(R.id.btn_skip).performClick();
        Activity main = AppDriver.next(ch, 3000);
        AppDriver.screenshot(main, new File("/tmp/ch9/main.png"));
        main.findViewById(R.id.btn_regular).performClick();
        Activity list = AppDriver.next(main, 3000);
        AppDriver.waitFor(() -> false, 3000);
        AppDriver.screenshot(list, new File("/tmp/ch9/list.png"));
        list.findViewById(R.id.btn_hall_of_frame).performClick();
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.screenshot(list, new File("/tmp/ch9/hall.png"));
        System.out.println("SCR texts\n" + AppDriver.texts(list));
    }
}
