/*
 * Loads the predictions leaderboard for the signed-in user on a worker thread and publishes it
 * through leaderboard. The flow matches the points board: init starts a load, and loadLeaderboard
 * clears the holder and runs an AsyncTask. Its doInBackground parses the JSON into
 * PredictionUserItem rows and onPostExecute stores the result. The current user's row is disabled
 * only when its accuracy falls below 55, which checkAccuracy decides.
 */
package com.soldavel.android.soccerlivescores.viewModel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import android.os.AsyncTask
import lib.sports.live.scores.core.AppState
import com.scores.common.data.model.user.PredictionsUser
import com.soldavel.android.soccerlivescores.ui.items.PredictionUserItem
import com.soldavel.android.soccerlivescores.util.LeaderboardApi
import org.json.JSONObject

class TopPredictionsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This is cleared when each load starts and replaced in onPostExecute when the load ends.
     */
    val leaderboard = MutableValue<PredictionsLeaderboard>()

    init {
        loadLeaderboard()
    }

    /**
     * Returns false while no board is held; otherwise true if it has no rows or its stored id
     * differs from the current user's id.
     */
    fun needsRefresh(): Boolean {
        val lb = leaderboard.value ?: return false
        return lb.users.isEmpty() || lb.userId != AppState.getInstance().user.id
    }

    @SuppressLint("StaticFieldLeak")
    fun loadLeaderboard() {
        leaderboard.clear()
        object : AsyncTask<String, Void, PredictionsLeaderboard>() {

            override fun doInBackground(vararg userIdArr: String): PredictionsLeaderboard {
                // The worker reads the id passed to execute, captured when the load began.
                val userId = userIdArr[0].trim()
                val predictionsLeaderboard = PredictionsLeaderboard(userId)
                try {
                    val resultBody = LeaderboardApi.fetchPredictionsLeaderboard(AppState.getInstance(), predictionsLeaderboard.userId)
                    val responseData = JSONObject(resultBody)
                            .getJSONObject("response")
                            .getJSONObject("items")
                            .getJSONObject("Leaderboard")
                            .getJSONArray("Top50Users")
                    val count = responseData.length()
                    var foundMe = false
                    for (i in 0 until count) {
                        val curr = responseData.getJSONObject(i)
                        val user = PredictionsUser()
                        // The first 50 entries are ranked "1" to "50" by position, and any entry
                        // past them gets "--".
                        user.rank = if (i >= 50) "--" else "" + (i + 1)
                        user.id = curr.getString("id")
                        user.userName = curr.getString("userName")
                        // getInt throws on a missing or non-numeric count, and the outer catch
                        // then stops parsing.
                        user.predictions = curr.getInt("predictions").toString()
                        user.status = Integer.parseInt(curr.getString("status"))
                        // Accuracy is kept as text and is only parsed as a number inside
                        // checkAccuracy.
                        user.accuracy = curr.getString("accuracy")
                        user.hasProfilePicture = curr.optBoolean("hasProfilePicture")
                        user.isMe = curr.optBoolean("isMe")
                        predictionsLeaderboard.users.add(PredictionUserItem(user))
                        if (user.isMe) {
                            foundMe = true
                            // Unlike the points board, the own row is disabled only when its
                            // accuracy is low.
                            checkAccuracy(user)
                        }
                    }
                    // Current user not in the list: the extra last entry is the user's own row
                    if (!foundMe && predictionsLeaderboard.users.size > 50) {
                        val lastItem = predictionsLeaderboard.users.last()
                        if (lastItem is PredictionUserItem) {
                            lastItem.user.isMe = true
                            checkAccuracy(lastItem.user)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return predictionsLeaderboard
            }

            // Parses accuracy as a double: "54.9" disables the row, while "55" or "72.5" leaves it
            // as it is. A value that cannot be parsed is logged and leaves isEnabled unchanged, so
            // the caller's loop is not interrupted.
            fun checkAccuracy(user: PredictionsUser) {
                try {
                    if (user.accuracy.toDouble() < 55.0) {
                        user.isEnabled = false;
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPostExecute(result: PredictionsLeaderboard) {
                // This runs on the main thread and replaces the cleared value, even with an empty
                // board.
                leaderboard.value = result
            }

        }.execute(AppState.getInstance().user.id)
    }
}
