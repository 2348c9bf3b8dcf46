/*
 * Robolectric tests that walk the entertainment list, the cinema's film tabs, a film's
 * introduction and its showtime table, all against the stub server. Tests edit the server's state
 * to get empty, refused, malformed or missing answers. Each screen is built directly from the
 * intent that the previous screen started, read off the shadow application's queue. Every build is
 * followed by three seconds of main-thread time so that network answers land before the
 * assertions. RecyclerView rows are made to exist by measuring and laying out a tall list.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.entertainment.EntertainmentActivity;
import com.cysario.taroko.entertainment.ambassador.AmbassadorActivity;
import com.cysario.taroko.entertainment.ambassador.AmbassadorMovieIntroductionActivity;
import com.cysario.taroko.entertainment.ambassador.model.MovieShowTimeResponse;
import com.cysario.taroko.member.MemberLoader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J58 entertainment list and J59 the cinema's films, introduction and showtimes. */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // true starts the stub server whatever back end is named, so the state edits below take
        // effect.
        host = new AppHost(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A signed-in member with a REST token, got as the app refreshes one. */
    private void token() throws Exception {
        // Stores a signed-in member, then has the app fetch its REST token as a refresh would; two
        // seconds lets the answer arrive before the token is checked.
        host.signIn();
        MemberLoader.getInstance().refreshAccessToken(null, null);
        AppHost.settle(2);
        assertNotNull(PreferenceUtil.getInstance(host.app).getAccessToken());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // setup runs the activity through create, start and resume before the wait.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle(3);
        return activity;
    }

    private Intent started(Class<?> cls) {
        // The next started screen must be of this class; any earlier intent still in the queue
        // would be read first.
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring with unspecified specs and laying out 1080 by 4000 px creates view holders for
        // the rows that fit, so findViewHolderForAdapterPosition can return them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void entertainmentListOpensTheCinemaAndTheServersPages() throws Exception {
        token();
        EntertainmentActivity list = open(EntertainmentActivity.class, new Intent(host.app, EntertainmentActivity.class));
        RecyclerView grid = list.findViewById(R.id.entertainment_recycler_view);
        // The cinema entry is fixed at position 0, and the server's entries follow it.
        assertEquals("the cinema and the server's two", 3, grid.getAdapter().getItemCount());
        assertEquals("親子劇場", text(row(grid, 1), R.id.entertainment_name));
        row(grid, 1).performClick();
        // The second entry opens the web screen with the server's theatre page as its url extra.
        assertEquals(host.server.baseUrl() + "/web/theatre", started(com.ixletia.taroko.WebViewActivity.class).getStringExtra("url"));
        row(grid, 0).performClick();
        // The cinema entry, at position 0, starts the cinema screen, which is then built from that
        // intent.
        AmbassadorActivity cinema = open(AmbassadorActivity.class, started(AmbassadorActivity.class));
        RecyclerView films = cinema.findViewById(R.id.list_movie);
        assertEquals("now showing", 1, films.getAdapter().getItemCount());
        assertEquals("冬日旅程", text(row(films, 0), R.id.text_movie_title));
        row(films, 0).performClick();
        AmbassadorMovieIntroductionActivity film = open(AmbassadorMovieIntroductionActivity.class, started(AmbassadorMovieIntroductionActivity.class));
        assertEquals("冬日旅程", text(film.getWindow().getDecorView(), R.id.text_movie_name));
        assertEquals("一段冬日的旅程。", text(film.getWindow().getDecorView(), R.id.text_movie_introduction));
        // The timetable tab shows the showtime view in place of the introduction.
        film.findViewById(R.id.rb_movie_timetable).performClick();
        assertEquals(View.VISIBLE, film.findViewById(R.id.view_movie_timetable).getVisibility());
        View day = row(film.findViewById(R.id.timetable_list), 0);
        assertEquals("第一廳", text(day, R.id.text_timetable_projection_hall));
        assertEquals("2026/12/16 (三)", text(day, R.id.text_timetable_date));
        ViewGroup rows = day.findViewById(R.id.lin_timetable);
        // Six showtimes fill one row of five slots and a second row of one. The second row's
        // unused slot is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals("six times make two rows of five", 2, rows.getChildCount());
        assertEquals("17:30", text(rows.getChildAt(0), R.id.timetable_time4));
        assertEquals("20:00", text(rows.getChildAt(0), R.id.timetable_time5));
        assertEquals("22:30", text(rows.getChildAt(1), R.id.timetable_time1));
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.timetable_time2).getVisibility());

        // The showtimes answer comes back whole through a Parcel.
        MovieShowTimeResponse times = new Gson().fromJson("{\"code\":1000,\"message\":\"OK\",\"data\":[{\"movieName\":\"冬日旅程\"}]}", MovieShowTimeResponse.class);
        // The response is written, rewound and read back from the same parcel, and its code and
        // film name must survive the round trip.
        Parcel parcel = Parcel.obtain();
        times.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because writing leaves the position at the end, where reading
        // would find nothing.
        parcel.setDataPosition(0);
        MovieShowTimeResponse back = MovieShowTimeResponse.CREATOR.createFromParcel(parcel);
        assertEquals(1000, back.getCode());
        assertEquals("冬日旅程", back.getData().get(0).getMovieName());
    }

    @Test
    public void cinemaTabsAndMissingShowtimesShowTheEmptyImage() throws Exception {
        token();
        AmbassadorActivity cinema = open(AmbassadorActivity.class, new Intent(host.app, AmbassadorActivity.class));
        // The upcoming tab swaps the film list for the films not yet showing.
        cinema.findViewById(R.id.rb_upcoming).performClick();
        RecyclerView films = cinema.findViewById(R.id.list_movie);
        assertEquals("春天來了", text(row(films, 0), R.id.text_movie_title));
        row(films, 0).performClick();
        AmbassadorMovieIntroductionActivity film = open(AmbassadorMovieIntroductionActivity.class, started(AmbassadorMovieIntroductionActivity.class));
        // A film with no showtimes shows the error image on its page.
        assertEquals("no showtimes yet", View.VISIBLE, film.findViewById(R.id.img_error).getVisibility());
        // Changing the server state affects only later answers, so a new cinema screen is opened
        // to see it.
        host.server.state().getAsJsonArray("movies").get(0).getAsJsonObject().addProperty("nowShowing", 0);
        AmbassadorActivity none = open(AmbassadorActivity.class, new Intent(host.app, AmbassadorActivity.class));
        assertEquals("nothing showing now", 0, ((RecyclerView) none.findViewById(R.id.list_movie)).getAdapter().getItemCount());
        none.findViewById(R.id.rb_upcoming).performClick();
        // The upcoming tab still lists its films while nothing is showing now.
        assertEquals(2, ((RecyclerView) none.findViewById(R.id.list_movie)).getAdapter().getItemCount());
        none.findViewById(R.id.rb_now_available).performClick();
        // Returning to the empty now-showing tab shows the error image.
        assertEquals(View.VISIBLE, none.findViewById(R.id.img_error).getVisibility());
    }

    @Test
    public void refusedTokenOrFailedListsLeaveTheFixedEntries() throws Exception {
        // No member token: the cinema is refused and shows its empty image.
        AmbassadorActivity cinema = open(AmbassadorActivity.class, new Intent(host.app, AmbassadorActivity.class));
        // Without signIn there is no REST token, and the list is hidden while the image shows.
        assertEquals(View.VISIBLE, cinema.findViewById(R.id.img_error).getVisibility());
        assertEquals(View.INVISIBLE, cinema.findViewById(R.id.list_movie).getVisibility());
        // An empty or failed entertainment list keeps the cinema entry alone.
        host.server.state().add("entertainment", new JsonArray());
        EntertainmentActivity empty = open(EntertainmentActivity.class, new Intent(host.app, EntertainmentActivity.class));
        // An empty array from the server leaves only the fixed cinema entry.
        assertEquals(1, ((RecyclerView) empty.findViewById(R.id.entertainment_recycler_view)).getAdapter().getItemCount());
        host.server.state().addProperty("entertainment", "malformed");
        // A string where the list array should be makes the answer malformed; the fixed entry
        // still stays.
        EntertainmentActivity failed = open(EntertainmentActivity.class, new Intent(host.app, EntertainmentActivity.class));
        assertEquals(1, ((RecyclerView) failed.findViewById(R.id.entertainment_recycler_view)).getAdapter().getItemCount());
        // A film page without its film closes.
        assertEquals(true, Robolectric.buildActivity(AmbassadorMovieIntroductionActivity.class).create().get().isFinishing());
    }
}
