// Stand-in for Google Play Games, which no registry here serves: only the members this app calls.
// Sign-in has no service behind it and answers "not authenticated"; the leaderboard keeps the scores
// submitted to it and opens as an Intent that names its id.
package com.google.android.gms.games

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object PlayGamesSdk {
    @JvmStatic
    fun initialize(context: Context) {
    }
}

class AuthenticationResult(val isAuthenticated: Boolean)

class GamesSignInClient {
    fun signIn(): Task<AuthenticationResult> = Tasks.forResult(AuthenticationResult(false))

    val isAuthenticated: Task<AuthenticationResult>
        get() = Tasks.forResult(AuthenticationResult(false))
}

class LeaderboardsClient {
    fun getLeaderboardIntent(leaderboardId: String): Task<Intent> =
        Tasks.forResult(Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId))

    fun submitScore(leaderboardId: String, score: Long) {
        scores.getOrPut(leaderboardId) { mutableListOf() }.add(score)
    }

    companion object {
        const val ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD"
        const val EXTRA_LEADERBOARD_ID = "leaderboard_id"

        // Scores submitted in this process, by leaderboard id.
        val scores = mutableMapOf<String, MutableList<Long>>()
    }
}

object PlayGames {
    @JvmStatic
    fun getGamesSignInClient(activity: Activity) = GamesSignInClient()

    @JvmStatic
    fun getLeaderboardsClient(activity: Activity) = LeaderboardsClient()
}
