/*
 * Loads the points leaderboard for the signed-in user on a worker thread and publishes it through
 * leaderboard. Creating the view model starts a load. loadLeaderboard clears the holder and runs
 * an AsyncTask: doInBackground fetches the JSON and turns each entry into a PointsUserItem, and
 * onPostExecute stores the finished board. needsRefresh tells callers whether to reload after an
 * empty result or a change of signed-in user.
 */
package com.soldavel.android.soccerlivescores.viewModel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import android.os.AsyncTask
import lib.sports.live.scores.core.AppState
import com.scores.common.data.model.user.PointsUser
import com.soldavel.android.soccerlivescores.ui.items.PointsUserItem
import com.soldavel.android.soccerlivescores.util.LeaderboardApi
import org.json.JSONObject

class TopPointsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * loadLeaderboard clears this at the start of each load, and onPostExecute sets it once the
     * fetch finishes.
     */
    val leaderboard = MutableValue<PointsLeaderboard>()

    init {
        loadLeaderboard()
    }

    /**
     * Returns false while nothing is held; otherwise true when the held board has no rows or was
     * built for a different id than the current user's.
     */
    fun needsRefresh(): Boolean {
        val lb = leaderboard.value ?: return false
        return lb.users.isEmpty() || lb.userId != AppState.getInstance().user.id
    }

    @SuppressLint("StaticFieldLeak")
    fun loadLeaderboard() {
        leaderboard.clear()
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so
        // leaderboard is only assigned from the main thread.
        object : AsyncTask<String, Void, PointsLeaderboard>() {

            override fun doInBackground(vararg userIdArr: String): PointsLeaderboard {
                // The id comes from the execute argument, which is read once when the load starts,
                // so a sign-in change during the fetch does not alter this board.
                val userId = userIdArr[0].trim()
                val pointsLeaderboard = PointsLeaderboard(userId)
                try {
                    val resultBody = LeaderboardApi.fetchPointsLeaderboard(AppState.getInstance(), pointsLeaderboard.userId)
                    val responseData = JSONObject(resultBody)
                            .getJSONObject("response")
                            .getJSONObject("items")
                            .getJSONObject("Leaderboard")
                            .getJSONArray("Top50Users")
                    val count = responseData.length()
                    var foundMe = false
                    for (i in 0 until count) {
                        val curr = responseData.getJSONObject(i)
                        val user = PointsUser()
                        // Ranks follow array position: index 0 gives "1", index 49 gives "50", and
                        // every index from 50 up gives "--".
                        user.rank = if (i >= 50) "--" else "" + (i + 1)
                        user.id = curr.getString("id")
                        user.userName = curr.getString("userName")
                        // optDouble yields NaN when points is absent, so such a row holds "NaN".
                        user.points = curr.optDouble("points").toString()
                        // A missing or non-numeric status throws and ends the loop, but the rows
                        // already added stay in the board.
                        user.status = Integer.parseInt(curr.getString("status"))
                        user.hasProfilePicture = curr.optBoolean("hasProfilePicture")
                        user.isMe = curr.optBoolean("isMe")
                        pointsLeaderboard.users.add(PointsUserItem(user))
                        if (user.isMe) {
                            foundMe = true
                            // The user's own row is marked not enabled.
                            user.isEnabled = false
                        }
                    }
                    // Current user not in the list: the extra last entry is the user's own row
                    if (!foundMe && pointsLeaderboard.users.size > 50) {
                        val lastItem = pointsLeaderboard.users.last()
                        if (lastItem is PointsUserItem) {
                            lastItem.user.isMe = true
                            lastItem.user.isEnabled = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return pointsLeaderboard
            }

            override fun onPostExecute(result: PointsLeaderboard) {
                leaderboard.value = result
            }

        }.execute(AppState.getInstance().user.id)
    }
}
