package com.cybeto.gamewall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybeto.gamewall.dialog.FullscreenDialog;
import com.cybeto.sdk.publisher.offers.AppOffer;
import com.cybeto.sdk.publisher.offers.IconSize;

import java.util.List;

/**
 * The game wall: the current offers in priority order, each with its icon and name. Tapping an
 * offer hands it to the wall; the close view and back ask the wall to close.
 */
final class GameWallDialog extends FullscreenDialog
{
    private final GameWall gameWall;
    private final LinearLayout offersView;

    GameWallDialog(Context context, GameWall gameWall)
    {
        super(context);
        this.gameWall = gameWall;

        setContentView(Layouts.gameWall);
        offersView = findViewById(ViewIds.gameWallOffers);
        findViewById(ViewIds.gameWallClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                GameWallDialog.this.gameWall.close();
            }
        });
    }

    /**
     * Lists the given offers again, in the order given.
     */
    void showOffers(List<AppOffer> offers)
    {
        offersView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        IconSize iconSize = PublisherConfig.getIconSize(getContext().getResources());
        for (final AppOffer offer : offers) {
            View row = inflater.inflate(Layouts.gameWallOffer, offersView, false);
            ImageView iconView = row.findViewById(ViewIds.gameWallOfferIcon);
            iconView.setImageBitmap(offer.getIcon(iconSize));
            ((TextView) row.findViewById(ViewIds.gameWallOfferName)).setText(offer.getName());
            row.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    gameWall.onOfferClicked(offer);
                }
            });
            offersView.addView(row);
        }
    }

    @Override
    public void onBackPressed()
    {
        gameWall.close();
    }
}
