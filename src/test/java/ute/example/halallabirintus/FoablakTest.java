package ute.example.halallabirintus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FoablakTest {

    private Foablak launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<Foablak> c = Robolectric.buildActivity(Foablak.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private String text(Foablak a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newGameShowsStrengthDialog() {
        Foablak a = launch();
        System.out.println("path=" + a.programUtvonala);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("erossegablak");
        assertNotNull(d);
        d.getView().findViewById(R.id.kozepes).performClick();
        d.getView().findViewById(R.id.button7_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Életerő: 22  Ügyesség: 11  Szerencse: 11", text(a, R.id.textView10));
        assertEquals("Verzió: 1.15", text(a, R.id.textView30));
        System.out.println(text(a, R.id.textView1) + "|" + text(a, R.id.textView3));
    }
}
