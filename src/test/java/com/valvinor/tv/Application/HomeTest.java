/*
 * Drives the Home activity under Robolectric, launched through the package's launcher intent
 * before each test, and checks its live video, its link buttons and the screens its buttons open.
 * Small static helpers click a button and read back the intent that the activity started next:
 * page requires a view intent and returns its data, and screen returns the target class name.
 * start builds whatever activity an intent names so that a screen's text can be read. RadioTest
 * reuses page and screen.
 */
package com.valvinor.tv.Application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Home home;

    /** Starts the activity that an intent names, as Android does. */
    static Activity start(Intent intent) throws Exception {
        // The class is resolved from the intent's component name; an intent without a component
        // throws here. setup carries the activity through create, start and resume, so its views
        // exist.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Intent click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Robolectric records started activities instead of launching them; this takes the next
        // recorded intent, or null if the click started none, so callers then fail on the null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String page(Activity activity, int button) {
        Intent intent = click(activity, button);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static String screen(Activity activity, int button) {
        return click(activity, button).getComponent().getClassName();
    }

    static String text(Activity screen) {
        // Reads only the first child of the content frame, so the screen's layout must have a
        // TextView at its root or the cast fails.
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Before
    public void launch() throws Exception {
        // Home is reached only through the launcher intent, so the cast also checks that Home is
        // the package's launcher activity.
        home = (Home) start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valvinor.tv.Application"));
    }

    @Test
    public void launcherStartsHomeThatPlaysTheLiveVideoOncePrepared() {
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading .....", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        ShadowVideoView video = shadowOf(home.vw);
        assertEquals(home.videoURL, video.getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        // Fires the video's prepared callback by hand with a new player; afterwards the loading
        // dialog must be closed, that same player set to loop, and the video playing.
        video.getOnPreparedListener().onPrepared(player);
        assertFalse(dialog.isShowing());
        assertTrue(player.isLooping());
        assertTrue(home.vw.isPlaying());
    }

    @Test
    public void linkButtonsOpenTheirPagesAndHomeStays() {
        assertEquals("https://www.facebook.com/ExampleTV", page(home, R.id.fb));
        assertEquals("http://www.twitter.com/exampletv", page(home, R.id.tw));
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", page(home, R.id.yt));
        assertEquals("http://tv-station.example/", page(home, R.id.web));
        assertFalse(home.isFinishing());
    }

    @Test
    public void screenButtonsOpenAboutContactAndRadio() {
        assertEquals(Aboutus.class.getName(), screen(home, R.id.about));
        assertEquals(Contactus.class.getName(), screen(home, R.id.contact));
        assertEquals(Radio.class.getName(), screen(home, R.id.radio));
    }

    @Test
    public void aboutScreenTellsOfTheStation() throws Exception {
        assertTrue(text(start(click(home, R.id.about))).contains("television station"));
    }

    @Test
    public void contactScreenGivesTheStationsAddresses() throws Exception {
        assertTrue(text(start(click(home, R.id.contact))).contains("http://tv-station.example/"));
    }
}
