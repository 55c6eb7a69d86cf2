package com.welmero.software.eBallotPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void studentSignsInAndReachesTheMainMenu() {
        AppDriver driver = new AppDriver();
        driver.signIn("CSC/2024/001", "1111");
        MainMenu menu = driver.next(MainMenu.class);
        AppDriver.assertField("ADEBAYO", menu, R.id.SurName);
        AppDriver.assertField("Tunde Samuel", menu, R.id.OtherNames);
    }
}
