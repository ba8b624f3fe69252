/*
 * Checks the about screen reached from the mine tab's m_tiezi row. After the version reads v1.0.0,
 * the email must equal the service field that /api/index/about returns, and the phone and record
 * number must match fixed strings.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;

public class MyAboutUsActivityTest extends AppTest {

    private static String text(View root, int id) {
        return view(root, id, TextView.class).getText().toString();
    }

    @Test
    public void showsTheVersionAndTheShopsContacts() throws Exception {
        Users.loggedIn();
        MyAboutUsActivity screen = new MineTab().open(R.id.m_tiezi, MyAboutUsActivity.class);
        View root = screen.getWindow().getDecorView();
        // The version text is the sign that the info has loaded, so the other fields are read only
        // after it appears.
        waitFor("the info", () -> text(root, R.id.m_banben).equals("v1.0.0"));
        JsonObject about = Users.post("/api/index/about").getAsJsonObject("data");
        assertEquals(about.get("service").getAsString(), text(root, R.id.m_yihe_email));
        assertEquals("0579-85550000", text(root, R.id.m_yihe_phone));
        assertEquals("浙ICP备00000000号", text(root, R.id.m_ipc));
    }
}
