/*
 * Drives the calculator screens through Robolectric the way a user reaches them. open() starts
 * Mainmanu, sets its language spinner and clicks the menu button at a given child index, then
 * builds whatever activity the started intent names, keeping its controller in the screen field.
 * enter, calculate and pressEnter fill editText1, editText2 and so on in order, then trigger the
 * calculation with the button or the Enter key. text and column read results back from views
 * looked up by resource name. Calculator tests compare a few expected figures and the toast for
 * unusable input, and the last tests cover checks, reset, the keep-awake switch, keyboard hiding
 * and picture release.
 */
package com.selvavo.administrator.park2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Each screen is opened as the app opens it: from the menu's button, with the menu's language. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * These are spinner positions handed to setSelection in open; the menu passes the chosen
     * language on to the screen it opens.
     */
    private static final int KOREAN = 1;
    private static final int ENGLISH = 2;
    /**
     * assertRefused and the empty-input test compare these exactly with the latest toast, so any
     * change of wording in the app has to be made here too.
     */
    private static final String EMPTY_KO = "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.";
    private static final String EMPTY_EN = "All input has not been entered. Please enter again.";

    /**
     * Controller of the screen opened last, replaced by each open call;
     * pictureZoomsAndIsFreedOnDestroy needs it to drive pause, stop and destroy.
     */
    private ActivityController<? extends Activity> screen;

    /** Starts the menu, picks a language on its spinner and presses its menu button number n. */
    private Activity open(int n, int language) throws Exception {
        // setup() runs create, start and resume, and during these the menu starts the intro
        // screen, as MainmanuTest shows.
        Mainmanu menu = Robolectric.buildActivity(Mainmanu.class).setup().get();
        Spinner spinner = menu.findViewById(R.id.spinner);
        spinner.setSelection(language);
        // The spinner's selection listener can run from the main looper, so idling it lets the
        // language pick take effect before any button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the intro start off the queue lets the next call return the intent sent by the
        // button press.
        shadowOf(menu).getNextStartedActivity(); // intro
        ((ViewGroup) spinner.getParent()).getChildAt(n).performClick();
        // This intent carries the chosen language as its extra, so it is reused below instead of
        // being rebuilt.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The class comes from the intent, so the tests follow the menu's button order rather than
        // naming each screen's class.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the menu's intent lets the screen read the language extra just as it does
        // when the app opens it.
        screen = Robolectric.buildActivity(type, intent).setup();
        return screen.get();
    }

    /**
     * The id is looked up by name at run time, so numbered fields such as editText3 or
     * linearLayout02 can be reached from a loop.
     */
    private static <T extends View> T view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static void enter(Activity a, String... values) {
        // Value i goes into editText(i+1), so enter(a, "120", "80") fills editText1 and editText2;
        // fields past the last value keep their earlier text.
        for (int i = 0; i < values.length; i++) {
            ((EditText) view(a, "editText" + (i + 1))).setText(values[i]);
        }
    }

    private static void calculate(Activity a, String... values) {
        // Unlike pressEnter, this presses the screen's calculate button after filling the fields.
        enter(a, values);
        a.findViewById(R.id.button).performClick();
    }

    /** Text that is no number, or a negative division count, gets the empty-input toast. */
    private static void assertRefused(Activity a, String toast, String... values) {
        calculate(a, values);
        // Only the newest toast is read, so this checks the message raised by the calculation just
        // triggered.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void pressEnter(Activity a, String field) {
        // Only the key-down event is sent, so these tests pass only if a screen starts its
        // calculation on key down.
        view(a, field).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    /** The value at the end of each row of a result column. */
    private static List<String> column(Activity a, int n) {
        // n of 1 to 3 picks linearLayout01 to linearLayout03, each holding one TextView per result
        // row.
        ViewGroup rows = view(a, "linearLayout0" + n);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String row = ((TextView) rows.getChildAt(i)).getText().toString();
            // lastIndexOf keeps only what follows the last ": ", so "90˚일때 PIPE 절단거리 : 105.00"
            // yields "105.00" even when the label itself holds a colon.
            values.add(row.substring(row.lastIndexOf(": ") + 2));
        }
        return values;
    }

    @Test
    public void cone1LaysOutFullConeOnEnter() throws Exception {
        Activity a = open(1, ENGLISH);
        // In English this screen labels its second field "H".
        assertEquals("H", text(a, "textView2"));
        enter(a, "120", "80");
        // Enter on the last field stands in for the button here.
        pressEnter(a, "editText2");
        assertEquals("R : 100.00", text(a, "textView3"));
        assertEquals("q : 216.00", text(a, "textView4"));
        assertEquals("v : 144.00", text(a, "textView5"));
        assertEquals("y : 190.21", text(a, "textView6"));
        // Only editText1 is changed, to a bare dot; editText2 still holds 80 from the run above.
        assertRefused(a, EMPTY_EN, ".");
    }

    @Test
    public void cone2LaysOutConeFromRoofAngle() throws Exception {
        Activity a = open(2, KOREAN);
        // This screen is calculated with the button rather than the Enter key, and in Korean.
        calculate(a, "100", "60");
        assertEquals("전개도의 반경(R) : 100.00", text(a, "textView3"));
        assertEquals("호의 각도(q) : 180.00", text(a, "textView4"));
        assertEquals("호의 여백 각도(v) : 180.00", text(a, "textView5"));
        assertEquals("현의 거리(y) : 200.00", text(a, "textView6"));
        assertRefused(a, EMPTY_KO, ".");
    }

    @Test
    public void cone3LaysOutTruncatedConeOnEnter() throws Exception {
        Activity a = open(3, ENGLISH);
        enter(a, "200", "80", "80");
        // On this three-field screen Enter is pressed on editText3, the last input.
        pressEnter(a, "editText3");
        assertEquals("R : 166.67", text(a, "textView4"));
        assertEquals("r : 66.67", text(a, "textView5"));
        assertEquals("q : 216.00", text(a, "textView6"));
        assertEquals("v : 144.00", text(a, "textView7"));
        assertEquals("y : 317.02", text(a, "textView8"));
        assertRefused(a, EMPTY_EN, ".");
    }

    @Test
    public void nozzle1ListsRowsUpTo90Degrees() throws Exception {
        Activity a = open(4, KOREAN);
        calculate(a, "50", "100", "200", "10", "0"); // no rows, and none lost on the next run
        calculate(a, "50", "100", "200", "10", "12");
        // The four values are 50 times the sine of 0˚, 30˚, 60˚ and 90˚, which matches twelve
        // steps of 30˚ that stop at a quarter turn.
        assertEquals(Arrays.asList("0.00", "25.00", "43.30", "50.00"), column(a, 1));
        assertEquals(Arrays.asList("50.00", "52.88", "58.88", "62.02"), column(a, 2));
        assertEquals(Arrays.asList("0.00", "50.44", "89.01", "103.81"), column(a, 3));
        // Both lines sit in one TextView split by a newline; the pitch is 314.16 / 12 = 26.18.
        assertEquals("π od : 314.16\n12등분시 피치(p) : 26.18", text(a, "retxt"));
        assertEquals("Nozzle 절단값(z)", text(a, "retxt2"));
        assertRefused(a, EMPTY_KO, ".");
        assertRefused(a, EMPTY_KO, "50", "100", "200", "10", "-12");
    }

    @Test
    public void nozzle2ListsRowsUpTo90Degrees() throws Exception {
        Activity a = open(5, ENGLISH);
        calculate(a, "50", "100", "10", "0");
        // As on Nozzle1, a run with zero divisions comes first so the check shows it leaves no
        // rows behind.
        calculate(a, "50", "100", "10", "12");
        assertEquals(Arrays.asList("0.00", "27.50", "47.63", "55.00"), column(a, 1));
        assertEquals(Arrays.asList("105.00", "77.50", "57.37", "50.00"), column(a, 2));
        assertEquals("π od : 314.16\npitch(p) : 26.18", text(a, "retxt"));
        assertRefused(a, EMPTY_EN, ".");
        assertRefused(a, EMPTY_EN, "50", "100", "10", "-12");
    }

    @Test
    public void nozzle3ListsOffsetRowsRoundTheCircle() throws Exception {
        Activity a = open(6, ENGLISH);
        enter(a, "50", "100", "200", "10", "20", "12");
        // This screen takes six inputs, and Enter is pressed on editText6, the last of them.
        pressEnter(a, "editText6");
        List<String> c = column(a, 1), z = column(a, 2), arc = column(a, 3);
        // Twelve rows, one per division of the full circle, where Nozzle1 stops after four rows.
        assertEquals(12, c.size());
        assertEquals(Arrays.asList("45.00", "59.63", "92.72"), Arrays.asList(c.get(1), z.get(1), arc.get(1)));
        // Row 7 is the 210˚ row at 7 × 30˚, past half a turn, where the offset makes c and the arc
        // value negative.
        assertEquals(Arrays.asList("-5.00", "50.11", "-10.00"), Arrays.asList(c.get(7), z.get(7), arc.get(7)));
        assertTrue(((TextView) ((ViewGroup) view(a, "linearLayout01")).getChildAt(7)).getText().toString()
                .startsWith("210˚ plan length"));
        assertEquals("Result of nozzle length(z)", text(a, "retxt2"));

        // With no offset its rows from 0˚ to 90˚ are Nozzle1's.
        calculate(a, "50", "100", "200", "10", "0", "12");
        // With the offset at 0 only the first four rows are compared, since this screen carries on
        // past 90˚.
        assertEquals(Arrays.asList("0.00", "25.00", "43.30", "50.00"), column(a, 1).subList(0, 4));
        assertEquals(Arrays.asList("0.00", "50.44", "89.01", "103.81"), column(a, 3).subList(0, 4));
        assertRefused(a, EMPTY_EN, ".");
        assertRefused(a, EMPTY_EN, "50", "100", "200", "10", "0", "-12");
    }

    @Test
    public void nozzle4TakesStraightAndConeMainPipes() throws Exception {
        Activity a = open(7, KOREAN);
        // H, D, d, G, OD, A, t, n, F: D equal to d is a straight main pipe.
        calculate(a, "200", "100", "100", "0", "50", "45", "0", "4", "10");
        // With n of 4 the pitch below is 157.08 / 4 = 39.27, and three rows are listed.
        assertEquals(Arrays.asList("7.07", "49.13", "77.78"), column(a, 1));
        assertEquals(Arrays.asList("0.00", "26.18", "0.00"), column(a, 2));
        assertEquals(Arrays.asList("10.00", "44.47", "60.00"), column(a, 3));
        assertTrue(text(a, "retxt").startsWith("π od : 157.08\n4등분시 피치(p) : 39.27"));

        // D of 200 against d of 100 makes the main pipe a cone, and a cone angle then appears in
        // retxt.
        calculate(a, "200", "200", "100", "20", "50", "60", "0", "4", "30");
        // The first row is left out, so only rows 1 and 2 of the first column are compared.
        assertEquals(Arrays.asList("25.69", "50.09"), column(a, 1).subList(1, 3));
        assertEquals(Arrays.asList("28.50", "31.15", "31.50"), column(a, 2));
        assertEquals(Arrays.asList("0.00", "25.28", "0.00"), column(a, 3));
        // retxt holds more lines than shown, so only its start or its end is compared in this
        // test.
        assertTrue(text(a, "retxt").endsWith("(FC) : 176.20\nCONE 각(x) : 26.57"));
        assertRefused(a, EMPTY_KO, ".");
        assertRefused(a, EMPTY_KO, "200", "200", "100", "20", "50", "60", "0", "-4", "30");
    }

    @Test
    public void pipeListsCuttingLengthsTo180Degrees() throws Exception {
        Activity a = open(8, KOREAN);
        calculate(a, "100", "5", "45", "50", "4");
        // The three lengths step up by 55 per row, from 50.00 through 105.00 to 160.00.
        assertEquals(Arrays.asList("50.00", "105.00", "160.00"), column(a, 1));
        assertEquals("90˚일때 PIPE 절단거리 : 105.00",
                ((TextView) ((ViewGroup) view(a, "linearLayout01")).getChildAt(1)).getText().toString());
        assertEquals("π od : 345.58\n4등분시 피치(p) : 86.39", text(a, "retxt"));
        assertRefused(a, EMPTY_KO, ".");
        assertRefused(a, EMPTY_KO, "100", "5", "45", "50", "-4");
    }

    @Test
    public void ytee1ListsThreeColumns() throws Exception {
        Activity a = open(9, ENGLISH);
        calculate(a, "200", "100", "50", "90", "4");
        assertEquals(Arrays.asList("0.00", "52.36", "0.00"), column(a, 1));
        assertEquals(Arrays.asList("50.00", "63.40", "50.00"), column(a, 2));
        assertEquals(Arrays.asList("0.00", "50.00", "100.00"), column(a, 3));
        assertEquals("π od : 314.16\npitch(p) : 78.54", text(a, "retxt"));
        assertRefused(a, EMPTY_EN, ".");
        assertRefused(a, EMPTY_EN, "200", "100", "50", "90", "-4");
    }

    @Test
    public void ytee2StationsFollowTheDivisionCount() throws Exception {
        Activity a = open(10, KOREAN);
        calculate(a, "100", "60", "10", "20", "45", "12");
        List<String> c = column(a, 1), d = column(a, 2);
        // With n of 12 there are seven stations; rows 0 and 6 are compared in both columns.
        assertEquals(7, c.size());
        assertEquals(Arrays.asList("42.43", "52.43", "28.28", "38.28"), Arrays.asList(c.get(0), d.get(0), c.get(6), d.get(6)));
        // This pitch and the 7.50 for n of 8 below both equal the second input, 60, divided by n.
        assertEquals("12등분시 A의 피치(p) : 5.00", text(a, "retxt"));

        // Any n but 12 or 24 takes four stations.
        calculate(a, "100", "60", "10", "20", "45", "8");
        assertEquals(Arrays.asList("35.85", "31.54", "29.08", "28.28"), column(a, 1));
        assertEquals("8등분시 A의 피치(p) : 7.50", text(a, "retxt"));
        assertRefused(a, EMPTY_KO, ".");
    }

    @Test
    public void hoodductListsQuarterCirclePoints() throws Exception {
        Activity a = open(11, ENGLISH);
        calculate(a, "300", "200", "200", "100", "12");
        // Six rows for twelve divisions; the first two columns mirror each other, the second
        // column running in reverse order.
        assertEquals(Arrays.asList("50.00", "50.00", "43.30", "25.00", "0.00", "0.00"), column(a, 1));
        assertEquals(Arrays.asList("0.00", "0.00", "25.00", "43.30", "50.00", "50.00"), column(a, 2));
        assertEquals(Arrays.asList("223.61", "244.95", "238.77", "242.57", "254.95", "206.16"), column(a, 3));
        assertEquals("pitch(p) : 25.88", text(a, "retxt"));
        assertRefused(a, EMPTY_EN, ".");
        assertRefused(a, EMPTY_EN, "300", "200", "200", "100", "-12");
    }

    @Test
    public void elbowsupptFollowsSupportPipePosition() throws Exception {
        Activity a = open(12, KOREAN);
        // The screen's own spinner shares the menu spinner's id and chooses the support pipe
        // position.
        Spinner position = a.findViewById(R.id.spinner);
        String[] expected = {"94.32 62.06 -1.99", "72.54 51.85 -4.92", "150.00 74.95 1.68"};
        for (int i = 1; i <= 3; i++) {
            position.setSelection(i);
            // Idling lets the new position reach the screen before the calculation reads it.
            shadowOf(Looper.getMainLooper()).idle();
            calculate(a, "100", "50", "60", "50", "5", "4");
            // Each position gives its own first column, joined with spaces for a single comparison
            // against expected.
            assertEquals(expected[i - 1], String.join(" ", column(a, 1)));
        }
        assertEquals("π od : 345.58\n4등분시 피치(p) : 86.39", text(a, "retxt"));
        assertRefused(a, EMPTY_KO, ".");
        assertRefused(a, EMPTY_KO, "100", "50", "60", "50", "5", "-4");
    }

    @Test
    public void bendingListsLengthAndItsDouble() throws Exception {
        Activity a = open(13, KOREAN);
        enter(a, "500", "100", "4", "5", "", "12");
        // Key events pass through the field's key handling, which setText in enter does not, so
        // the field is filled as a keyboard would fill it.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("9.0".toCharArray())) view(a, "editText5").dispatchKeyEvent(key); // the centre angle takes no dot
        a.findViewById(R.id.button).performClick();
        List<String> l = column(a, 1);
        assertEquals(Arrays.asList("119.24", "133.97", "148.71"), Arrays.asList(l.get(0), l.get(3), l.get(6)));
        // The double reads 238.47 rather than 2 × 119.24 = 238.48, so it is taken from the
        // unrounded length.
        assertEquals("238.47", column(a, 2).get(0));
        assertEquals("π od : 345.58\n12등분시 피치(p) : 26.18", text(a, "retxt"));
        assertRefused(a, EMPTY_KO, ".");
        assertRefused(a, EMPTY_KO, "500", "100", "4", "5", "90", "-12");
    }

    @Test
    public void emptyInputShowsToastInScreenLanguage() throws Exception {
        Activity a = open(1, KOREAN);
        // Only the first of the two fields is filled.
        calculate(a, "120");
        assertEquals(EMPTY_KO, ShadowToast.getTextOfLatestToast());
        // The refusal leaves the result fields empty.
        assertEquals("", text(a, "textView3"));

        a = open(8, ENGLISH);
        calculate(a, "100", "5", "45", "50");
        assertEquals(EMPTY_EN, ShadowToast.getTextOfLatestToast());
        // The pipe screen adds no rows when its fifth input is missing.
        assertEquals(0, column(a, 1).size());
    }

    @Test
    public void screenChecksShowTheirToasts() throws Exception {
        Activity a = open(2, ENGLISH);
        // A roof angle of 90˚ gets a message of its own rather than the empty-input one.
        calculate(a, "100", "90");
        assertEquals("A angle of roof is greater than 90˚. Please enter again.", ShadowToast.getTextOfLatestToast());

        a = open(3, KOREAN);
        // d equal to D is refused, not only a d that is larger.
        calculate(a, "80", "80", "50");
        assertEquals("작은 원 지름(d)이 D보다 작지 않습니다. 다시 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, "textView4"));

        a = open(13, ENGLISH);
        assertEquals("Number of Segment", text(a, "textView3"));
        calculate(a, "500", "100", "4", "5", "361", "12");
        assertEquals("Angle of center should not be more than 360. Please enter again.",
                ShadowToast.getTextOfLatestToast());
        // The angle check stops the calculation before any row is added.
        assertEquals(0, column(a, 1).size());

        // The position spinner starts at its prompt, which is no position.
        a = open(12, KOREAN);
        calculate(a, "100", "50", "60", "50", "5", "4");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("support pipe center 선택이 잘못 되었습니다."));
        assertEquals(0, column(a, 1).size());
    }

    @Test
    public void resetEmptiesInputsResultsAndRows() throws Exception {
        Activity a = open(9, KOREAN);
        calculate(a, "200", "100", "50", "90", "4");
        // button2 is the reset button.
        a.findViewById(R.id.button2).performClick();
        for (String name : new String[] {"editText1", "editText5", "retxt", "retxt1", "retxt3"}) {
            // The field's name serves as the assertion message, so a failure reports which view
            // kept text.
            assertEquals(name, "", text(a, name));
        }
        for (int n = 1; n <= 3; n++) {
            assertEquals(0, column(a, n).size());
        }
    }

    @Test
    public void switchKeepsScreenAwakeWhileChecked() throws Exception {
        Activity a = open(2, KOREAN);
        Switch awake = a.findViewById(R.id.switch1);
        awake.setChecked(true);
        // The switch works on the window's flags, so the flag is read from its layout attributes.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        awake.setChecked(false);
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void backgroundTapHidesKeyboard() throws Exception {
        Activity a = open(8, ENGLISH);
        View field = a.findViewById(R.id.editText1);
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field); // Robolectric keeps the activity's focus apart
        InputMethodManager keyboard = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        long now = SystemClock.uptimeMillis();
        // A touch down at (1, 1) on the root layout should close the keyboard opened above.
        a.findViewById(R.id.relativelayout).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // With no field focused there is no keyboard to hide, and the tap is ignored.
        for (int n : new int[] {8, 9, 10, 11, 13}) {
            // There is no assertion; each screen passes as long as the tap raises no exception.
            open(n, ENGLISH).findViewById(R.id.relativelayout).dispatchTouchEvent(
                    MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
    }

    @Test
    public void pictureZoomsAndIsFreedOnDestroy() throws Exception {
        Activity a = open(4, KOREAN);
        ImageView picture = a.findViewById(R.id.imageView1);
        assertNotNull(picture.getDrawable());
        // MATRIX scaling lets the screen zoom the picture through an image matrix.
        assertEquals(ImageView.ScaleType.MATRIX, picture.getScaleType());
        screen.pause().stop().destroy();
        // After destroy the ImageView no longer holds the drawable.
        assertNull(picture.getDrawable());
    }
}
