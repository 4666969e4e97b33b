package com.zomato.gamification;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.zomato.gamification.handcricket.lobby.HCLobbyActivity;
import com.zomato.gamification.handcricket.lobby.HCLobbyInitModel;
import com.zomato.gamification.trivia.lobby.TriviaLobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesFlowTest {

    @Test
    public void handCricketLobbyShowsItsHeader() {
        StandInServer.answer("/gw/gamification/hand-cricket/lobby", """
                {"status":"success","response":{"header_data":{"title":{"text":"Hand Cricket"},
                 "subtitle":{"text":"Beat the bowler"}}}}""");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HCLobbyActivity.class)
                .putExtra("init_model", new HCLobbyInitModel(null, "{\"src\":\"home\"}"));
        Activity lobby = Robolectric.buildActivity(HCLobbyActivity.class, intent).setup().get();

        boolean shown = StandInServer.await(() -> StandInServer.texts(lobby.getWindow().getDecorView()).contains("Hand Cricket"));
        assertTrue(StandInServer.requests() + " " + StandInServer.texts(lobby.getWindow().getDecorView()), shown);
        assertTrue(StandInServer.texts(lobby.getWindow().getDecorView()).contains("Beat the bowler"));
    }

    @Test
    public void triviaLobbyShowsTheServersLobby() {
        StandInServer.answer("/gw/gamification/trivia/lobby", """
                {"status":"success","navigation_data":{"title":{"text":"Zomato Trivia"}},
                 "bottom_button":{"text":"Join the quiz"}}""");
        Intent intent = GamificationConstants.INSTANCE.createIntentForDeeplink(ApplicationProvider.getApplicationContext(), null, null);
        Activity lobby = Robolectric.buildActivity(TriviaLobbyActivity.class, intent).setup().get();

        boolean shown = StandInServer.await(() -> StandInServer.texts(lobby.getWindow().getDecorView()).contains("Zomato Trivia"));
        assertTrue(StandInServer.requests() + " " + StandInServer.texts(lobby.getWindow().getDecorView()), shown);
    }
}
