/*
 * Shows a user's achievement codes as a grid or row of icons in a RecyclerView, and shows a short
 * toast with the matching description when an icon is tapped. setCodes replaces the code list, and
 * onBindViewHolder maps each code through a fixed switch to an icon and a description. The
 * description is kept in the view's tag, which is where the click listener reads it. setCodes does
 * not notify the RecyclerView itself, so the caller must do that after changing the codes.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.network.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.ViewHolder> {

	/**
	 * Owned by the adapter: setCodes copies into this list rather than keeping the caller's list,
	 * and positions index straight into it.
	 */
	private ArrayList<String> codes;
	private FragmentActivity activity;

	public static class ViewHolder extends RecyclerView.ViewHolder {

		ImageView icon;

		public ViewHolder(View view) {
			super(view);

			// The root of the inflated item layout must itself be an ImageView, or this cast
			// throws ClassCastException.
			icon = (ImageView) view;
			icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The tag is the description set by the last bind, so an unrecognised code
					// shows an empty toast.
					Toast.makeText(view.getContext(), (String) view.getTag(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public AchievementAdapter(FragmentActivity activity) {
		codes = new ArrayList<String>();
		this.activity = activity;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The -1 icon and the empty description mark a code the switch does not know; such codes
		// fall through to the default branch and keep both values.
		int icon = -1;
		String description = "";

		String code = codes.get(position);
		switch (code) {
		case "PIONEER":
			icon = 2131230888;
			description = activity.getString(2131755726);
			break;
		case "MODERATOR":
			icon = 2131230887;
			description = activity.getString(2131755725);
			break;
		case "EXPERT":
			icon = 2131230886;
			description = activity.getString(2131755724);
			break;
		case "SNIPER":
			icon = 2131230889;
			description = activity.getString(2131755727);
			break;
		case "BETCHALLENGE1":
			icon = 2131230883;
			description = activity.getString(2131755721);
			break;
		case "BETCHALLENGE2":
			icon = 2131230884;
			description = activity.getString(2131755722);
			break;
		case "BETCHALLENGE3":
			icon = 2131230885;
			description = activity.getString(2131755723);
			break;
		case "SUPPORTER":
			icon = 2131230890;
			description = activity.getString(2131755728);
			break;
		case "TVSCHEDULE":
			icon = 2131230901;
			description = activity.getString(2131755729);
			break;
		case "TOPPOINTS1":
			icon = 2131230891;
			description = activity.getString(2131755730);
			break;
		case "TOPPOINTS2":
			icon = 2131230893;
			description = activity.getString(2131755732);
			break;
		case "TOPPOINTS3":
			icon = 2131230894;
			description = activity.getString(2131755733);
			break;
		case "TOPPOINTS4":
			icon = 2131230895;
			description = activity.getString(2131755734);
			break;
		case "TOPPOINTS5":
			icon = 2131230896;
			description = activity.getString(2131755735);
			break;
		case "TOPPOINTS6":
			icon = 2131230897;
			description = activity.getString(2131755736);
			break;
		case "TOPPOINTS7":
			icon = 2131230898;
			description = activity.getString(2131755737);
			break;
		case "TOPPOINTS8":
			icon = 2131230899;
			description = activity.getString(2131755738);
			break;
		case "TOPPOINTS9":
			icon = 2131230900;
			description = activity.getString(2131755739);
			break;
		case "TOPPOINTS10":
			icon = 2131230892;
			description = activity.getString(2131755731);
			break;
		default:
			break;
		}
		// For an unknown code the image is left untouched.
		if (icon != -1 && description.isEmpty() == false) {
			try {
				holder.icon.setImageResource(icon);
			} catch (OutOfMemoryError om) {
				// If decoding the drawable runs out of memory, the error is reported and binding
				// goes on without the new image.
				ErrorLogger.handleOutOfMemory();
			}
		}
		// The tag is set on every bind, even when empty, so a recycled view never keeps the
		// previous row's description.
		holder.icon.setTag(description);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the view to its parent itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(2131558690, parent, false);
		return new ViewHolder(view);
	}

	public void setCodes(List<String> codes) {
		this.codes.clear();
		// A null list throws here after the old codes have already been cleared.
		this.codes.addAll(codes);
	}

	@Override
	public int getItemCount() {
		return codes.size();
	}
}
