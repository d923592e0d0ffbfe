package com.example.gomakit.odds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.example.gomakit.R;
import com.example.gomakit.model.TeamRef;
import com.example.gomakit.model.BettingOdds;

import java.io.Serializable;

/**
 * RecyclerView adapter for the match statistics cards; each view type maps to its own layout and
 * its own holder class, so adding a card means adding a view type branch, a layout and a holder
 * together.
 */
public class MatchStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {

    // View types: 0 last results, 1 last goals, 2 h2h results, 3 h2h goals, 4 h2h first score
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 to 4, and that null is returned despite the
        // @NonNull contract, which RecyclerView does not accept; every type returned by the
        // adapter's view type lookup must have a branch here.
        RecyclerView.ViewHolder viewHolder = null;
        // The branches are separate ifs, not else-ifs, so each view type is tested against every
        // branch; they stay exclusive only because each compares against a different constant.
        if (viewType == 0){
          // attachToRoot is false because RecyclerView attaches the item view itself; passing the
          // parent still lets the layout params from the XML root be applied.
          View  viewTeamResults = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_matches_result_layout,parent,false);
            // The holder looks up its child views in its constructor, so the layout inflated here
            // must be the one whose ids that holder expects, or its fields come back null.
            viewHolder = new MatchStatsAdapter.LastResultsViewHolder(viewTeamResults);
        }
        // Goals card for the recent matches; its holder expects the ids of
        // last_matches_goals_layout.
        if (viewType == 1){
            View  viewGoalsResults = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_matches_goals_layout,parent,false);
            viewHolder = new MatchStatsAdapter.LastGoalsViewHolder(viewGoalsResults);
        }
        // Head to head results card; it has no spinner field, unlike the other head to head cards.
        if (viewType == 2){
            View  viewH2HResults = LayoutInflater.from(parent.getContext()).inflate(R.layout.h2h_results_layout,parent,false);
            viewHolder = new MatchStatsAdapter.H2hResultsViewHolder(viewH2HResults);
        }
        // Head to head goals card.
        if (viewType == 3){
            View  viewH2HGoal = LayoutInflater.from(parent.getContext()).inflate(R.layout.h2h_goals_layout,parent,false);
            viewHolder = new MatchStatsAdapter.H2hGoalsViewHolder(viewH2HGoal);
        }
        // Head to head first score card.
        if (viewType == 4){
            View  viewH2HScore = LayoutInflater.from(parent.getContext()).inflate(R.layout.h2h_first_score_layout,parent,false);
            viewHolder = new MatchStatsAdapter.H2hFirstScoreViewHolder(viewH2HScore);
        }

        return viewHolder;
    }
   //OnClickListener
    public interface StatsClickListener{

        /**
         * Receives a TeamRef even though the parameter is named matchId.
         */
        void onMatchSelected(TeamRef matchId);

        /**
         * Receives the whole odds array, not one selected entry.
         */
        void onHighlightClick(BettingOdds[] odds );

    }

    /**
     * Holder for view type 0. Every view is looked up once here, so binding never has to search
     * the tree again. For wins, draws and losses there is a home and an away side, each with a
     * count text and a pair of layouts, one named for the outcome and one named for its absence.
     */
    public class LastResultsViewHolder extends RecyclerView.ViewHolder{

        LinearLayout resultLayout;
        LinearLayout resultCardLayout;
        ImageView homeLogo;
        TextView homeName;
        Spinner spinner;
        ImageView awayLogo;
        TextView awayName;
        TextView titleText;
        TextView winsText;
        TextView homeWinText;
        LinearLayout homeNotWinLayout;
        LinearLayout homeWinsLayout;
        LinearLayout awayNotWinLayout;
        LinearLayout awayWinsLayout;
        TextView awayWinText;
        TextView drawsText;
        TextView homeDrawText;
        LinearLayout homeNotDrawLayout;
        LinearLayout homeDrawsLayout;
        LinearLayout awayNotDrawLayout;
        LinearLayout awayDrawsLayout;
        TextView awayDrawText;
        TextView lossesText;
        TextView homeLossText;
        LinearLayout homeNotLossLayout;
        LinearLayout homeLossesLayout;
        LinearLayout awayNotLossLayout;
        LinearLayout awayLossesLayout;
        TextView awayLossText;
        View titleSeparator;
        View resultSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        LinearLayout homeWinLayout;
        LinearLayout awayWinLayout;
        LinearLayout homeDrawLayout;
        LinearLayout awayDrawLayout;
        LinearLayout homeLossLayout;
        LinearLayout awayLossLayout;
        LinearLayout spinnerLayout;
        LinearLayout winsLayout;
        TextView noDataText;
        LinearLayout drawsLayout;
        LinearLayout lossesLayout;
        LinearLayout spinnerContainerLayout;


        /**
         * Every id must exist in last_matches_result_layout; findViewById returns null for a
         * missing id, and the failure shows up only when a field is used during binding.
         */
        public LastResultsViewHolder(@NonNull View itemView) {
            super(itemView);


            resultLayout = itemView.findViewById(R.id.last_matches_result_linear_layout);
            resultCardLayout =itemView.findViewById(R.id.last_matches_result_card_linear_layout);
            homeLogo = itemView.findViewById(R.id.home_team_logo);
            homeName = itemView.findViewById(R.id.home_team_name);
            // The spinner id here differs from the one the goals, head to head goals and first
            // score holders use, so the two cannot be swapped between layouts.
            spinner = itemView.findViewById(R.id.last_matches_result_layout_spinner);
            awayLogo = itemView.findViewById(R.id.away_team_logo);
            awayName = itemView.findViewById(R.id.away_team_name);
            titleText = itemView.findViewById(R.id.title_text_view);
            winsText = itemView.findViewById(R.id.wins_text_view);
            homeWinText = itemView.findViewById(R.id.home_team_win_text_view);
            homeNotWinLayout = itemView.findViewById(R.id.home_not_win_linear_layout);
            homeWinsLayout = itemView.findViewById(R.id.home_wins_linear_layout);
            awayNotWinLayout = itemView.findViewById(R.id.away_not_win_linear_layout);
            awayWinsLayout = itemView.findViewById(R.id.away_wins_linear_layout);
            awayWinText = itemView.findViewById(R.id.away_team_win_text_view);
            drawsText = itemView.findViewById(R.id.draws_text_view);
            homeDrawText = itemView.findViewById(R.id.home_team_draw_text_view);
            homeNotDrawLayout = itemView.findViewById(R.id.home_not_draw_linear_layout);
            homeDrawsLayout = itemView.findViewById(R.id.home_draws_linear_layout);
            awayNotDrawLayout = itemView.findViewById(R.id.away_not_draw_linear_layout);
            awayDrawsLayout = itemView.findViewById(R.id.away_draws_linear_layout);
            awayDrawText = itemView.findViewById(R.id.away_team_draw_text_view);
            lossesText = itemView.findViewById(R.id.losses_text_view);
            homeLossText = itemView.findViewById(R.id.home_team_loss_text_view);
            homeNotLossLayout = itemView.findViewById(R.id.home_not_loss_linear_layout);
            homeLossesLayout = itemView.findViewById(R.id.home_losses_linear_layout);
            awayNotLossLayout = itemView.findViewById(R.id.away_not_loss_linear_layout);
            awayLossesLayout = itemView.findViewById(R.id.away_losses_linear_layout);
            awayLossText = itemView.findViewById(R.id.away_team_loss_text_view);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            resultSeparator = itemView.findViewById(R.id.result_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            // The ids for these three odds layouts use a capital L in Linear, unlike the other
            // ids, and the same spelling appears in every holder; the XML must keep that exact
            // spelling.
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            homeWinLayout = itemView.findViewById(R.id.home_win_linear_layout);
            awayWinLayout = itemView.findViewById(R.id.away_win_linear_layout);
            homeDrawLayout = itemView.findViewById(R.id.home_draw_linear_layout);
            awayDrawLayout = itemView.findViewById(R.id.away_draw_linear_layout);
            homeLossLayout = itemView.findViewById(R.id.home_loss_linear_layout);
            awayLossLayout = itemView.findViewById(R.id.away_loss_linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            winsLayout = itemView.findViewById(R.id.wins_linear_layout);
            noDataText = itemView.findViewById(R.id.no_data_text_view);
            drawsLayout = itemView.findViewById(R.id.draws_linear_layout);
            lossesLayout = itemView.findViewById(R.id.losses_linear_layout);
            // spinner_layout and spinner_linear_layout are two different ids, both kept by this
            // holder.
            spinnerContainerLayout = itemView.findViewById(R.id.spinner_layout);







        }
    }
    /**
     * Holder for view type 1. It shows a first and a second team, each with logo, win and loss
     * layouts, a graph layout and a no data text, plus a title without a spinner, used together
     * with showSpinnerLayout.
     */
    public class LastGoalsViewHolder extends RecyclerView.ViewHolder{
        LinearLayout goalLayout;
        LinearLayout goalCardLayout;
        TextView titleText;
        Spinner spinner;
        View titleSeparator;
        ImageView firstTeamLogo;
        LinearLayout firstTeamWinLayout;
        LinearLayout firstTeamLossLayout;
        TextView firstTeamResultText;
        ImageView secondTeamLogo;
        LinearLayout secondTeamWinLayout;
        LinearLayout secondTeamLossLayout;
        TextView secondTeamResultText;
        View resultsSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        LinearLayout firstTeamGrafLayout;
        LinearLayout secondTeamGrafLayout;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        LinearLayout spinnerLayout;
        LinearLayout showSpinnerLayout;
        TextView titleNoSpinnerText;
        TextView firstNoDataText;
        TextView secondNoDataText;



        /**
         * The ids must match last_matches_goals_layout.
         */
        public LastGoalsViewHolder(@NonNull View itemView){
            super(itemView);

            goalLayout = itemView.findViewById(R.id.last_matches_goal_layout);
            goalCardLayout = itemView.findViewById(R.id.last_matches_goal_card_linear_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            spinner = itemView.findViewById(R.id.last_matches_goals_layout_spinner);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            firstTeamLogo = itemView.findViewById(R.id.first_team_logo_image_view);
            firstTeamWinLayout = itemView.findViewById(R.id.first_team_win_linear_layout);
            firstTeamLossLayout = itemView.findViewById(R.id.first_team_loss_linear_layout);
            firstTeamResultText = itemView.findViewById(R.id.first_team_result_text_view);
            secondTeamLogo = itemView.findViewById(R.id.second_team_logo_image_view);
            secondTeamWinLayout = itemView.findViewById(R.id.second_team_win_linear_layout);
            secondTeamLossLayout = itemView.findViewById(R.id.second_team_loss_linear_layout);
            secondTeamResultText = itemView.findViewById(R.id.second_team_result_text_view);
            resultsSeparator = itemView.findViewById(R.id.results_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            firstTeamGrafLayout = itemView.findViewById(R.id.first_team_graf_linear_layout);
            secondTeamGrafLayout = itemView.findViewById(R.id.second_team_graf_linear_layout);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            showSpinnerLayout = itemView.findViewById(R.id.show_spinner_linear_layout);
            titleNoSpinnerText = itemView.findViewById(R.id.title_no_spinner_text_view);
            // This id is spelled fisrt in the layout resource, and the lookup depends on that
            // spelling; correcting it here alone would return null.
            firstNoDataText = itemView.findViewById(R.id.fisrt_no_data_text_view);
            secondNoDataText = itemView.findViewById(R.id.second_no_data_text_view);

        }
    }

    /**
     * Holder for view type 2. It only covers home and away wins, with no draws, losses or spinner,
     * so binding code shared with the view type 0 holder cannot use the draw or loss fields here.
     */
    public class H2hResultsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout resultsLayout;
        LinearLayout resultsCardLayout;
        ImageView homeTeamImage;
        TextView homeTeamName;
        ImageView awayTeamImage;
        TextView awayTeamName;
        TextView titleText;
        View titleSeparator;
        TextView homeWinText;
        LinearLayout homeNotWinLayout;
        LinearLayout homeWinsLayout;
        LinearLayout awayWinsLayout;
        LinearLayout awayNotWinLayout;
        TextView awayWinText;
        View resultSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        LinearLayout resultsContainerLayout;
        LinearLayout homeWinLayout;
        LinearLayout awayWinLayout;


        /**
         * The ids must match h2h_results_layout. The team image and name ids differ from the view
         * type 0 holder's home_team_logo and home_team_name.
         */
        public H2hResultsViewHolder(@NonNull View itemView){
            super(itemView);

            resultsLayout = itemView.findViewById(R.id.h2h_results_linear_layout);
            resultsCardLayout = itemView.findViewById(R.id.h2h_results_card_linear_layout);
            homeTeamImage = itemView.findViewById(R.id.home_team_image_view);
            homeTeamName = itemView.findViewById(R.id.home_team_name_text_view);
            awayTeamImage = itemView.findViewById(R.id.away_team_image_view);
            awayTeamName = itemView.findViewById(R.id.away_team_name_text_view);
            titleText = itemView.findViewById(R.id.title_text_view);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            homeWinText = itemView.findViewById(R.id.home_team_win_text_view);
            homeNotWinLayout = itemView.findViewById(R.id.home_not_win_linear_layout);
            homeWinsLayout = itemView.findViewById(R.id.home_wins_linear_layout);
            awayWinsLayout = itemView.findViewById(R.id.away_wins_linear_layout);
            awayNotWinLayout = itemView.findViewById(R.id.away_not_win_linear_layout);
            awayWinText = itemView.findViewById(R.id.away_team_win_text_view);
            resultSeparator = itemView.findViewById(R.id.result_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            // Stored as resultsContainerLayout, while the view type 3 and 4 holders store the same
            // id as resultsLayout.
            resultsContainerLayout = itemView.findViewById(R.id.results_linear_layout);
            homeWinLayout = itemView.findViewById(R.id.home_win_linear_layout);
            awayWinLayout = itemView.findViewById(R.id.away_win_linear_layout);

        }

    }

    /**
     * Holder for view type 3. It shows home and away percentage texts beside their result layouts
     * and a combined results percentage.
     */
    public class H2hGoalsViewHolder extends RecyclerView.ViewHolder{

        LinearLayout goalsLayout;
        LinearLayout goalsCardLayout;
        TextView titleText;
        Spinner spinner;
        View titleSeparator;
        ImageView homeTeamImage;
        TextView homeTeamName;
        ImageView awayTeamImage;
        TextView awayTeamName;
        TextView homePercentageText;
        LinearLayout homeResultLayout;
        LinearLayout awayResultLayout;
        TextView awayPercentageText;
        TextView resultsPercentageText;
        View resultsSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        LinearLayout percentageLayout;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        LinearLayout spinnerLayout;
        TextView titleNoSpinnerText;
        LinearLayout resultsLayout;


        /**
         * The ids must match h2h_goals_layout.
         */
        public H2hGoalsViewHolder(@NonNull View itemView){
            super(itemView);

            goalsLayout = itemView.findViewById(R.id.h2h_goals_linear_layout);
            goalsCardLayout = itemView.findViewById(R.id.h2h_goals_card_linear_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            // Reuses the spinner id of the recent goals layout, so that id has to exist in
            // h2h_goals_layout as well.
            spinner = itemView.findViewById(R.id.last_matches_goals_layout_spinner);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            homeTeamImage = itemView.findViewById(R.id.home_team_image_view);
            homeTeamName = itemView.findViewById(R.id.home_team_name_text_view);
            awayTeamImage = itemView.findViewById(R.id.away_team_image_view);
            awayTeamName = itemView.findViewById(R.id.away_team_name_text_view);
            homePercentageText = itemView.findViewById(R.id.home_percentage_text_view);
            homeResultLayout = itemView.findViewById(R.id.home_result_linear_layout);
            awayResultLayout = itemView.findViewById(R.id.away_result_linear_layout);
            awayPercentageText = itemView.findViewById(R.id.away_percentage_text_view);
            resultsPercentageText = itemView.findViewById(R.id.results_percentage_text_view);
            resultsSeparator = itemView.findViewById(R.id.results_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            percentageLayout = itemView.findViewById(R.id.percentage_linear_layout);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            titleNoSpinnerText = itemView.findViewById(R.id.title_no_spinner_text_view);
            resultsLayout = itemView.findViewById(R.id.results_linear_layout);

        }
    }

    /**
     * Holder for view type 4. It has team images but no team names, and one combined percentage
     * text plus a no data text.
     */
    public class H2hFirstScoreViewHolder extends RecyclerView.ViewHolder{
        LinearLayout firstScoreLayout;
        LinearLayout firstScoreCardLayout;
        TextView titleText;
        Spinner spinner;
        View titleSeparator;
        ImageView homeTeamImage;
        LinearLayout homeResultLayout;
        LinearLayout awayResultLayout;
        ImageView awayTeamImage;
        TextView resultsPercentageText;
        View resultsSeparator;
        TextView descriptionText;
        View descriptionSeparator;
        ImageView providerImage;
        TextView oneOddNumberText;
        TextView oneOddValueText;
        TextView crossOddNumberText;
        TextView crossOddValueText;
        TextView twoOddNumberText;
        TextView twoOddValueText;
        LinearLayout oneOddLayout;
        LinearLayout crossOddLayout;
        LinearLayout twoOddLayout;
        LinearLayout percentageLayout;
        LinearLayout spinnerLayout;
        TextView titleNoSpinnerText;
        TextView noDataText;
        LinearLayout resultsLayout;


        /**
         * The ids must match h2h_first_score_layout.
         */
        public H2hFirstScoreViewHolder( @NonNull View itemView){
            super(itemView);

            // These two ids are spelled fisrt in the resources, and the lookups depend on that
            // spelling.
            firstScoreLayout = itemView.findViewById(R.id.h2h_fisrt_score_linear_layout);
            firstScoreCardLayout = itemView.findViewById(R.id.h2h_fisrt_score_card_linear_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            // Reuses the spinner id of the recent goals layout, as the view type 3 holder does.
            spinner = itemView.findViewById(R.id.last_matches_goals_layout_spinner);
            titleSeparator = itemView.findViewById(R.id.title_separator_view);
            homeTeamImage = itemView.findViewById(R.id.home_team_image_view);
            homeResultLayout = itemView.findViewById(R.id.home_result_linear_layout);
            awayResultLayout = itemView.findViewById(R.id.away_result_linear_layout);
            awayTeamImage = itemView.findViewById(R.id.away_team_image_view);
            resultsPercentageText = itemView.findViewById(R.id.results_percentage_text_view);
            resultsSeparator = itemView.findViewById(R.id.results_separator_view);
            descriptionText = itemView.findViewById(R.id.description_text_view);
            descriptionSeparator = itemView.findViewById(R.id.description_separator_view);
            providerImage = itemView.findViewById(R.id.provider_image_view);
            oneOddNumberText = itemView.findViewById(R.id.one_odd_number_text_view);
            oneOddValueText = itemView.findViewById(R.id.one_odd_value_text_view);
            crossOddNumberText = itemView.findViewById(R.id.cross_odd_number_text_view);
            crossOddValueText = itemView.findViewById(R.id.cross_odd_value_text_view);
            twoOddNumberText = itemView.findViewById(R.id.two_odd_number_text_view);
            twoOddValueText = itemView.findViewById(R.id.two_odd_value_text_view);
            oneOddLayout = itemView.findViewById(R.id.one_odd_Linear_layout);
            crossOddLayout = itemView.findViewById(R.id.cross_odd_Linear_layout);
            twoOddLayout = itemView.findViewById(R.id.two_odd_Linear_layout);
            percentageLayout = itemView.findViewById(R.id.percentage_linear_layout);
            spinnerLayout = itemView.findViewById(R.id.spinner_linear_layout);
            titleNoSpinnerText = itemView.findViewById(R.id.title_no_spinner_text_view);
            noDataText = itemView.findViewById(R.id.no_data_text_view);
            resultsLayout = itemView.findViewById(R.id.results_linear_layout);




        }
    }
}
