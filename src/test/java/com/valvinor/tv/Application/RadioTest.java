/*
 * Drives the Radio activity under Robolectric with its AsyncTask work sent to a paused executor,
 * so preparing the stream runs only when a test calls load. Player state is read from the
 * MediaPlayer shadow. Link buttons pause the player and the return trip restarts it; screen
 * buttons stop it and finish Radio, which is then rebuilt.
 */
package com.valvinor.tv.Application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    static final DataSource STREAM = DataSource.toDataSource("http://radio.example:7446/stream");
    PausedExecutorService background = new PausedExecutorService();
    ActivityController<Radio> controller;
    Radio radio;

    @Before
    public void start() {
        // Must come before the activity is built, so the task that Radio starts during creation is
        // queued on this paused executor instead of running at once.
        ShadowPausedAsyncTask.overrideExecutor(background);
        controller = Robolectric.buildActivity(Radio.class).setup();
        radio = controller.get();
    }

    /** Lets PlayerTask prepare the stream (unless an exception is set for it) and report back. */
    void load() {
        ShadowMediaPlayer.addMediaInfo(STREAM, new ShadowMediaPlayer.MediaInfo());
        // The queued background work runs first; idling the main looper then delivers its result
        // to the UI thread, where the dialog closes and the button changes.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The button ends up enabled exactly when preparing succeeded, and it reads Play in both
        // cases.
        assertEquals(radio.prepared, radio.b_play.isEnabled());
        assertEquals("Play", radio.b_play.getText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    State player() {
        return shadowOf(radio.mediaPlayer).getState();
    }

    @Test
    public void buttonWaitsWhileTheStreamPreparesOffTheUiThread() {
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading Please wait...", shadowOf(dialog).getMessage());
        assertFalse(radio.b_play.isEnabled());
        assertEquals("Loading", radio.b_play.getText());
        load();
        assertTrue(radio.prepared);
    }

    @Test
    public void streamThatFailsToPrepareEndsLoadingButCannotBePlayed() {
        // Registered before load, so preparing the stream throws an IOException.
        ShadowMediaPlayer.addException(STREAM, new IOException());
        load();
        assertFalse(radio.prepared);
    }

    @Test
    public void playButtonTogglesThePlayer() {
        load();
        radio.b_play.performClick();
        assertTrue(radio.started);
        assertEquals(State.STARTED, player());
        assertEquals("Pause", radio.b_play.getText());
        radio.b_play.performClick();
        assertFalse(radio.started);
        assertEquals(State.PAUSED, player());
        assertEquals("Play", radio.b_play.getText());
    }

    /** Follows a link while playing; back in Radio, it plays on. */
    String pageWhilePlaying(int button) {
        String page = HomeTest.page(radio, button);
        assertEquals(State.PAUSED, player());
        // The player is already paused by the click itself, before any lifecycle call. This
        // replays leaving for the page and coming back, after which the player must be started
        // again.
        controller.pause().stop().restart().start().resume();
        assertEquals(State.STARTED, player());
        return page;
    }

    @Test
    public void linksPauseThePlayerOpenTheirPagesAndPlayOnWhenBack() {
        load();
        radio.b_play.performClick();
        assertEquals("http://tv-station.example/", pageWhilePlaying(R.id.web));
        assertEquals("https://www.facebook.com/ExampleTV", pageWhilePlaying(R.id.fb));
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", pageWhilePlaying(R.id.yt));
        assertEquals("http://www.twitter.com/exampletv", pageWhilePlaying(R.id.tw));
    }

    /** Opens a screen while playing, then starts Radio anew. */
    String screenWhilePlaying(int button) {
        // Each call loads and plays from scratch because the previous call ended by rebuilding
        // Radio.
        load();
        radio.b_play.performClick();
        String screen = HomeTest.screen(radio, button);
        // The player is stopped, and Radio is finishing, at click time, before any lifecycle call
        // runs.
        assertEquals(State.STOPPED, player());
        assertTrue(radio.isFinishing());
        // Destroying the activity releases the player, which moves the shadow to END.
        controller.pause().stop().destroy();
        assertEquals(State.END, player());
        // A new controller and Radio replace the finished ones, and the executor override is
        // applied again.
        start();
        return screen;
    }

    @Test
    public void screenButtonsStopThePlayerAndFinishRadio() {
        assertEquals(Aboutus.class.getName(), screenWhilePlaying(R.id.about));
        assertEquals(Contactus.class.getName(), screenWhilePlaying(R.id.contact));
        assertEquals(Home.class.getName(), screenWhilePlaying(R.id.home));
    }
}
