/*
 * Robolectric tests drive Foablak only through its views and dialogs, as a player would, and check
 * fields, texts, toasts and the save file. launch() builds the activity from a launcher intent,
 * newGame() picks a strength and confirms it, and go() taps the choice views in order; each helper
 * idles the main looper afterwards so posted work has run before any assertion. The save file
 * mentes.sav under programUtvonala outlives the activity. A later launch in the same test resumes
 * from it instead of asking for strength again, so tests that start several games delete it in
 * between.
 */
package ute.example.halallabirintus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The game's features, each from the launcher's start of Foablak, on the sample data in src/main/assets. */
@RunWith(RobolectricTestRunner.class)
public class FoablakTest {

    /** The last launch, for recreating its activity. */
    private static ActivityController<Foablak> vezerlo;

    /** Starts Foablak the way the device's launcher does. */
    private static Foablak launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and visible. The controller is
        // kept so a test can later recreate the same activity.
        vezerlo = Robolectric.buildActivity(Foablak.class, intent).setup();
        // Dialog fragments and other posted work appear only after the queued main-looper tasks
        // run.
        idle();
        return vezerlo.get();
    }

    private static void idle() {
        // Runs every task now queued on the main looper, so listeners' follow-up work, such as
        // fragment transactions and toasts, is complete when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static DialogFragment dialog(Foablak a, String tag) {
        // Returns null when no fragment carries the tag, which is how the tests check that a
        // dialog was dismissed.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(Foablak a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A new game with the given strength button pressed: the hero stands at location 0. */
    private static Foablak newGame(int button) {
        Foablak a = launch();
        DialogFragment d = dialog(a, "erossegablak");
        // The strength button only selects; button7_1 confirms and starts the game at location 0.
        click(d.getView().findViewById(button));
        click(d.getView().findViewById(R.id.button7_1));
        return a;
    }

    /** Taps the choices' views in turn: textView3 is the first choice, textView7 the fifth. */
    private static Foablak go(Foablak a, int... choices) {
        for (int id : choices) click(a.findViewById(id));
        return a;
    }

    private static File save(Foablak a) {
        // A location test at the player's own path; deleting or reading it checks what the game
        // persisted.
        return new File(a.programUtvonala + "/mentes.sav");
    }

    private static int background(Foablak a) {
        // Reads which drawable resource the window background was built from, so tests can compare
        // it with R.drawable ids.
        return shadowOf(shadowOf(a.getWindow()).getBackgroundDrawable()).getCreatedFromResId();
    }

    private static void confirm() {
        // Presses OK on the most recently shown AlertDialog; it fails if none has been shown.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void ujJatek() {
        Foablak a = launch();
        assertEquals(R.drawable.nyito, background(a));
        assertTrue(dialog(a, "erossegablak").getDialog().isShowing());
        assertEquals("Verzió: 1.15", text(a, R.id.textView30));
    }

    @Test
    public void erossegValasztas() {
        int[] buttons = {R.id.eros, R.id.kozepes, R.id.konnyu};
        // One expected stats line per button, in the same order as buttons: strong 20/10/10,
        // medium 22/11/11, easy 24/12/12.
        String[] stats = {"Életerő: 20  Ügyesség: 10  Szerencse: 10",
                "Életerő: 22  Ügyesség: 11  Szerencse: 11", "Életerő: 24  Ügyesség: 12  Szerencse: 12"};
        for (int i = 0; i < 3; i++) {
            Foablak a = newGame(buttons[i]);
            assertEquals(stats[i], text(a, R.id.textView10));
            assertEquals("Egy sötét labirintus bejáratánál állsz. Öt út vezet tovább.\n", text(a, R.id.textView1));
            assertEquals("Lemászol a kútba", text(a, R.id.textView7));
            assertNull(dialog(a, "erossegablak"));
            // The delete must succeed, which proves the game was saved; it also makes the next
            // newGame show the strength dialog again.
            assertTrue(save(a).delete());
        }
        Foablak a = launch(); // választás nélkül a legkönnyebb, nem nulla
        click(dialog(a, "erossegablak").getView().findViewById(R.id.button7_1));
        assertEquals(stats[2], text(a, R.id.textView10));
    }

    @Test
    public void utazasValasztassal() {
        // textView4 is the second choice, which leads from the entrance to location 2.
        Foablak a = go(newGame(R.id.kozepes), R.id.textView4);
        assertEquals("Kelet felé mész", ShadowToast.getTextOfLatestToast());
        assertEquals(2, a.aktualis_helyszin);
        assertTrue(text(a, R.id.textView1).startsWith("Egy ládában egy kulcsot"));
        assertEquals("Az ajtóhoz mész", text(a, R.id.textView3));
    }

    @Test
    public void kepletMindHatElotag() {
        // Starting from the medium stats, 22+4-1 gives 25, 11+2-1 gives 12 and 11+1-3 gives 9.
        Foablak a = go(newGame(R.id.kozepes), R.id.textView3);
        // +4 -1 életerő, +2 -1 ügyesség, +1 -3 szerencse
        assertEquals("Életerő: 25  Ügyesség: 12  Szerencse: 9", text(a, R.id.textView10));
    }

    @Test
    public void kincsEsFelszereles() {
        // Location 2 hands over the key, so kulcs becomes 1 and the treasure list shows it after
        // the dagger.
        Foablak a = go(newGame(R.id.kozepes), R.id.textView4);
        assertEquals(1, a.kulcs);
        click(a.findViewById(R.id.imageView2));
        DialogFragment d = dialog(a, "kincsDialogFragment");
        assertEquals("\n \ntőr \nkulcs \n", ((TextView) d.getView().findViewById(R.id.textView2_1)).getText().toString());
        click(d.getView().findViewById(R.id.button2_1));
        assertNull(dialog(a, "kincsDialogFragment"));
    }

    @Test
    public void kulcsosAjto() {
        // Without the key, the door location only offers TOVÁBB, which leads to 276.
        Foablak nincs = go(newGame(R.id.kozepes), R.id.textView3, R.id.textView3);
        assertEquals("TOVÁBB...", text(nincs, R.id.textView3));
        go(nincs, R.id.textView3);
        assertEquals(276, nincs.aktualis_helyszin);
        // Removes this game's save so the second newGame starts fresh rather than resuming.
        assertTrue(save(nincs).delete());

        // Taking the key at location 2 first makes the same door open to 86.
        Foablak van = go(newGame(R.id.kozepes), R.id.textView4, R.id.textView3, R.id.textView3);
        assertEquals(86, van.aktualis_helyszin);
        assertEquals("A kulcs nyitja a zárat, az ajtó kitárul.\n", text(van, R.id.textView1));
    }

    @Test
    public void csapda() {
        Foablak a = go(newGame(R.id.kozepes), R.id.textView4, R.id.textView4);
        assertEquals(16, a.aktualis_helyszin);
        // The trap takes one six-sided die roll, between 1 and 6, from the starting 22.
        assertTrue(a.eletero >= 22 - 6 && a.eletero <= 22 - 1);
        assertEquals("Életerő: " + a.eletero + "  Ügyesség: 11  Szerencse: 11", text(a, R.id.textView10));
    }

    /** Taps TÁMADÁS at a fight location and returns the fight dialog. */
    private static HarcDialogFragment harc(Foablak a) {
        // Guards the precondition that the current location offers a fight as its first choice.
        assertEquals("TÁMADÁS", text(a, R.id.textView3));
        go(a, R.id.textView3);
        return (HarcDialogFragment) dialog(a, "harcoloablak");
    }

    @Test
    public void harcKetEllenfelGyozelem() {
        Foablak a = go(newGame(R.id.kozepes), R.id.textView5);
        a.ugyesseg = 100; // minden körben a hős talál
        HarcDialogFragment h = harc(a);
        View gomb = h.getView().findViewById(R.id.button3_1);
        click(gomb);
        a = vezerlo.recreate().get(); // az újra létrehozott ablak onnan folytatja a harcot
        idle();
        // The recreated activity holds a new fragment instance, so the dialog and its button are
        // looked up again.
        h = (HarcDialogFragment) dialog(a, "harcoloablak");
        gomb = h.getView().findViewById(R.id.button3_1);
        // Each hero hit costs 2: the first orc went from 4 to 2 before recreation, and the second
        // still has its starting 3.
        assertEquals(2, h.EllenfeledEletereje1); // sima találat: 2
        assertEquals(3, h.EllenfeledEletereje2); // a második csak az első után jön
        click(gomb);
        assertEquals(0, h.EllenfeledEletereje1);
        click(gomb);
        // The fourth hit would bring the second orc from 1 to below zero; only then is the fight
        // won.
        assertEquals(1, h.EllenfeledEletereje2);
        assertSame(h, dialog(a, "harcoloablak")); // amíg a második áll, nincs győzelem
        assertEquals("Életerő: 22  Ügyesség: 11  Szerencse: 11", text(a, R.id.textView10)); // mentésből
        click(gomb);
        assertEquals("Győztél!!!", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(a, "harcoloablak"));
        assertEquals("Győztél... TOVÁBB...", text(a, R.id.textView3));
        go(a, R.id.textView3);
        assertEquals(6, a.aktualis_helyszin);
    }

    @Test
    public void harcEgyEllenfelVereseg() {
        Foablak a = go(newGame(R.id.kozepes), R.id.textView5);
        a.ugyesseg = 100;
        HarcDialogFragment h = harc(a);
        // Four hits at 2 each: the first orc goes 4, 2, 0 and the second goes 3, 1, -1, which ends
        // the fight.
        for (int i = 0; i < 4; i++) click(h.getView().findViewById(R.id.button3_1));
        go(a, R.id.textView3, R.id.textView3); // a barlangban a troll vár
        assertEquals(7, a.aktualis_helyszin);
        a.ugyesseg = -100; // minden körben a troll talál
        h = harc(a);
        // The troll hits every round for 2, so 11 rounds bring the hero's 22 down to exactly 0.
        for (int i = 0; i < 11; i++) click(h.getView().findViewById(R.id.button3_1));
        assertEquals(0, a.eletero);
        assertEquals("Sajnos legyőztek a csatában... \n Kalandod itt véget ért... \n", text(a, R.id.textView1));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.textView3).getVisibility());
        // Losing the game deletes the save, so the next launch starts a new game.
        assertFalse(save(a).exists());
    }

    @Test
    public void harcSzerencseProba() {
        Foablak a = go(newGame(R.id.kozepes), R.id.textView5);
        HarcDialogFragment h = harc(a);
        ((android.widget.CheckBox) h.getView().findViewById(R.id.checkBox3_1)).setChecked(true);
        View gomb = h.getView().findViewById(R.id.button3_1);
        // {hős ügyessége, szerencséje, várt életereje, várt ork életerő}
        int[][] esetek = {{-100, 100, 21, 4}, {-100, -100, 18, 4}, {100, 100, 18, 1}, {100, -100, 18, 0}};
        for (int[] e : esetek) {
            h.Ugyesseg = e[0];
            h.Szerencse = e[1];
            click(gomb);
            assertEquals(e[2], h.Eletero);
            assertEquals(e[3], h.EllenfeledEletereje1);
            assertEquals(e[1] - 1, h.Szerencse); // minden próba 1 szerencse
        }
        // Every hit in the four cases went to the first orc, so the second still has its starting
        // 3.
        assertEquals(3, h.EllenfeledEletereje2);
        // 12-es szerencsével a 12-es dobás is siker: mindkét ellenféllel a találat 3, a sérülés 1
        for (int i = 0; i < 2000; i++) {
            // Hits go to the first enemy while it has life. Setting it to 0 for the second
            // thousand rounds sends them to the second enemy, so both targets are covered.
            h.EllenfeledEletereje1 = i < 1000 ? 10000 : 0;
            h.EllenfeledEletereje2 = 10000;
            h.Eletero = 10000;
            h.Ugyesseg = i % 2 == 0 ? 100 : -100;
            h.Szerencse = 12;
            click(gomb);
            // Even rounds are won and take 3 from the enemy (10000 to 9997); odd rounds are lost
            // and take only 1 from the hero (10000 to 9999).
            assertEquals(i % 2 == 0 ? 9997 : 10000, i < 1000 ? h.EllenfeledEletereje1 : h.EllenfeledEletereje2);
            assertEquals(i % 2 == 0 ? 10000 : 9999, h.Eletero);
        }
    }

    @Test
    public void szerencseProba() {
        Foablak a = go(newGame(R.id.kozepes), R.id.textView6);
        assertEquals("Tedd próbára a szerencsédet!", text(a, R.id.textView3));
        a.szerencse = 13; // két kocka legfeljebb 12: mindig sikerül
        go(a, R.id.textView3);
        // Each luck test costs 1 point, 13 to 12, whether it succeeds or not.
        assertEquals(12, a.szerencse);
        go(a, R.id.textView3);
        assertEquals(11, a.aktualis_helyszin);

        // Returns to the entrance and picks the fourth choice to stand at the luck test again.
        go(a, R.id.textView3, R.id.textView6);
        // With 2d6, a roll of 12 comes up about once in 36 tries, so 500 tries almost surely
        // include the equal case.
        for (int i = 0; i < 500; i++) { // a szerencsével egyenlő dobás is siker
            a.szerencse = 12;
            go(a, R.id.textView3);
            assertEquals(11, a.valasztas_helyszin_1);
            // Overwriting the target means the next assertion can only pass if that tap set the
            // success location again.
            a.valasztas_helyszin_1 = 99999;
        }
        a.szerencse = 1; // két kocka legalább 2, ami több: mindig kudarc
        go(a, R.id.textView3, R.id.textView3);
        // A failed test sends the player to 12 rather than 11.
        assertEquals(12, a.aktualis_helyszin);
    }

    @Test
    public void kepEsNincsKep() {
        Foablak a = newGame(R.id.kozepes);
        // Location 0 has no picture, so the picture icon only shows a toast and the background
        // stays the default.
        click(a.findViewById(R.id.imageView3));
        assertEquals("SAJNOS ehhez a helyszínhez nem készült kép...", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(a, "kepmegjelenitoablak"));
        assertEquals(R.drawable.hatter, background(a));

        go(a, R.id.textView3);
        // Entering location 1 switches the background and opens the picture dialog on its own;
        // tapping the picture closes it.
        assertEquals(R.drawable.b1, background(a));
        DialogFragment d = dialog(a, "kepmegjelenitoablak");
        ImageView kep = d.getView().findViewById(R.id.imageView1);
        assertEquals(R.drawable.c1, shadowOf(kep.getDrawable()).getCreatedFromResId());
        click(kep);
        assertNull(dialog(a, "kepmegjelenitoablak"));
    }

    @Test
    public void varazsitalEgyszer() {
        // Walking into the trap lowers life below its starting value so the potion has something
        // to restore.
        Foablak a = go(newGame(R.id.kozepes), R.id.textView4, R.id.textView4);
        assertTrue(a.eletero < 22);
        click(a.findViewById(R.id.imageView4));
        AlertDialog kerdes = ShadowAlertDialog.getLatestAlertDialog();
        confirm();
        assertEquals("Életerő: 22  Ügyesség: 11  Szerencse: 11", text(a, R.id.textView10));
        click(a.findViewById(R.id.imageView4));
        // No new AlertDialog appears on the second tap, so the potion works only once.
        assertSame(kerdes, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void segitseg() {
        Foablak a = newGame(R.id.kozepes);
        click(a.findViewById(R.id.imageView5));
        DialogFragment d = dialog(a, "helpmegjelenitoablak");
        String s = ((TextView) d.getView().findViewById(R.id.textView6_1)).getText().toString();
        assertTrue(s.startsWith("Olvasd el a helyszín szövegét"));
        // The help text is expected to have exactly five lines.
        assertEquals(5, s.split("\n").length);
    }

    @Test
    public void mentesEsFolytatas() throws Exception {
        Foablak a = newGame(R.id.kozepes);
        // The first save line is the current location, rewritten on every move: 0 at the start, 2
        // after the second choice.
        assertEquals("0", Files.readAllLines(save(a).toPath()).get(0));
        go(a, R.id.textView4);
        assertEquals("2", Files.readAllLines(save(a).toPath()).get(0));

        Foablak b = launch();
        // A save exists, so the second launch resumes at location 2 with the key and skips the
        // strength dialog.
        assertNull(dialog(b, "erossegablak"));
        assertEquals(2, b.aktualis_helyszin);
        assertEquals(1, b.kulcs);
        assertEquals("Életerő: 22  Ügyesség: 11  Szerencse: 11", text(b, R.id.textView10));
        assertTrue(text(b, R.id.textView1).startsWith("Egy ládában egy kulcsot"));
    }

    @Test
    public void menuUjrakezdes() {
        Foablak a = newGame(R.id.kozepes);
        click(a.findViewById(R.id.imageView1));
        confirm();
        // Confirming restart deletes the save and finishes the activity, so a fresh launch asks
        // for strength again.
        assertFalse(save(a).exists());
        assertTrue(a.isFinishing());
        assertNotNull(dialog(launch(), "erossegablak"));
    }

    @Test
    public void halal() {
        // The fifth choice leads to location 5, which ends the game.
        Foablak a = go(newGame(R.id.kozepes), R.id.textView7);
        assertEquals(5, a.aktualis_helyszin);
        assertTrue(text(a, R.id.textView1).endsWith(" \n \n Kalandod itt véget ért... \n"));
        assertEquals("Életerő: 0  Ügyesség: 11  Szerencse: 11", text(a, R.id.textView10));
        for (int id : new int[] {R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7,
                R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4}) {
            // At death every choice and every icon except help is hidden.
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageView5).getVisibility());
        assertTrue(Arrays.asList(R.drawable.halal1, R.drawable.halal2, R.drawable.halal3, R.drawable.halal4)
                .contains(background(a)));
        assertFalse(save(a).exists());
    }

    /**
     * The order of these names matches the order of the lines in the save file, one value per
     * line.
     */
    private static final List<String> MENTETT = Arrays.asList("aktualis_helyszin", "ugyesseg", "eletero",
            "kezdetiEletero", "szerencse", "kulacs", "tukor", "csaklya", "rezcsengo", "serleg", "csont", "pajzs",
            "tor", "gyuru", "kotel", "uregesFacso", "lanckopeny", "kulcs", "gyemant", "smaragd", "zafir",
            "ManticorePergament", "DoppelgangerItal", "majomcsontAmulett", "gyongy", "topaz", "sav", "granat",
            "fakalapacs", "tizVasszog", "fakalapacsTiszVasszog", "rubingomb", "aranyrog", "golyalab", "aranypenz",
            "feketekonnvitalivas", "voroskonyvkinyit", "feketekonyvkinyit", "beszeltetaprobamestermegcsonkitott",
            "ivottarelytettcsapdakelleniitalbol", "megjegyezveaszellemlanyverse", "ivottabambuszbanlevoitalbol",
            "megetted_a_hust");

    @Test
    public void mentesBetoltesSorrend() throws Exception {
        Foablak a = newGame(R.id.kozepes);
        // Distinct values, 100 plus the index, make a value written to the wrong line show up.
        for (int i = 0; i < MENTETT.size(); i++) Foablak.class.getField(MENTETT.get(i)).setInt(a, 100 + i);
        a.Mentes();
        List<String> sorok = Files.readAllLines(save(a).toPath());
        // 43 lines, one for each name in MENTETT.
        assertEquals(43, sorok.size());
        // Zeroing first makes every value checked afterwards come from Betoltes reading the file.
        for (String n : MENTETT) Foablak.class.getField(n).setInt(a, 0);
        a.Betoltes();
        for (int i = 0; i < MENTETT.size(); i++) {
            // The first six names keep 100+i; every later item and flag is stored as 1, so for
            // example index 6, tukor, reads back as 1 and not 106.
            int vart = i < 6 ? 100 + i : 1; // a tárgyak és jelzők 0 vagy 1
            assertEquals(MENTETT.get(i), Integer.toString(vart), sorok.get(i));
            assertEquals(MENTETT.get(i), vart, Foablak.class.getField(MENTETT.get(i)).getInt(a));
        }
    }

    @Test
    public void startTorliAzElozoCelokat() {
        Foablak a = go(newGame(R.id.kozepes), R.id.textView6);
        // At the luck location nemVoltszerencsed holds the failure target, 12; after moving on it
        // is reset to -1.
        assertEquals(12, a.nemVoltszerencsed);
        go(a, R.id.textView3, R.id.textView3); // a próba, majd tovább
        assertEquals(-1, a.nemVoltszerencsed);
        go(a, R.id.textView3, R.id.textView5); // vissza a bejárathoz, majd a harcba, ahol nincs VALASZTAS
        assertEquals(3, a.aktualis_helyszin);
        // The fight location defines no choice targets, so Start must have cleared the leftover
        // ones to -1.
        for (int cel : new int[] {a.valasztas_helyszin_2, a.valasztas_helyszin_3, a.valasztas_helyszin_4,
                a.valasztas_helyszin_5}) {
            assertEquals(-1, cel);
        }
    }

    @Test
    public void hianyzoHelyszinHibaablak() {
        Foablak a = newGame(R.id.kozepes);
        // No location 999 exists in the data, so Start reports a parsing error in an AlertDialog.
        a.aktualis_helyszin = 999;
        a.Start();
        AlertDialog hiba = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hiba.isShowing());
        assertEquals("DAT file feldolgozási hiba, ÉRTESÍTSE A PROGRAMOZÓT!", shadowOf(hiba).getTitle().toString());
    }

    @Test
    public void elsoValasztasKukacNelkul() {
        Foablak a = go(newGame(R.id.kozepes), R.id.textView3, R.id.textView3, R.id.textView3);
        assertEquals(276, a.aktualis_helyszin);
        // At 276 the first choice stays visible with its text, but tapping it leaves the player at
        // 276; only the second choice leads back to 0.
        assertEquals("Az ajtó nem mozdul.", text(a, R.id.textView3));
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView3).getVisibility());
        go(a, R.id.textView3);
        assertEquals(276, a.aktualis_helyszin);
        go(a, R.id.textView4);
        assertEquals(0, a.aktualis_helyszin);
    }
}
