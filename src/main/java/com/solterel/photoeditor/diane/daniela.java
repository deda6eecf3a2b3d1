/*
 * Home-menu fragment that inflates fragment_main, places its icons and routes their taps.
 * onCreateView reads the display size once. Imflatinglayout sizes and positions each icon as a
 * percentage of that width and height, with a separate branch for displays wider than 1000 px.
 * onClick then either starts activities, sets static fields on Julia before its gallery call,
 * shows dialogs, or swaps in the gabrielle fragment.
 */
package com.solterel.photoeditor.diane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solterel.photoeditor.Clarice.Carolina.Livia;
import com.solterel.photoeditor.Clarice.Maria;
import com.solterel.photoeditor.Gabriela.Fernanda;
import com.solterel.photoeditor.Gabriela.Julia;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.Mayara.Sarah;
import com.solterel.photoeditor.R;

public class daniela extends Fragment implements View.OnClickListener {

    ImageView menu_logo, menu_ad, menu_moreapp, menu_rateus,menu_mywork,menu_repixgallery,menu_shoot;
    LinearLayout LL_Ad;
    Display display;
    int width, height;
    TextView txtPrivacy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // Width and height are the default display's size in pixels. They are read once here and
        // used by every percentage in Imflatinglayout.
        display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // If any step throws, the later steps are skipped, but the inflated view is still
        // returned.
        try {
            FindControls(rootView);
            Imflatinglayout();
            Sarah.loadADAudience();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;

    }//END: onCreateView

    /**
     * Looks up every view and registers this fragment as the click listener for all of them except
     * the logo and the ad image.
     */
    private void FindControls(View rootView) {
        menu_logo = rootView.findViewById(R.id.logo);
        LL_Ad = rootView.findViewById(R.id.LL_Ad);
        menu_ad = rootView.findViewById(R.id.ad);
        menu_moreapp = rootView.findViewById(R.id.moreapp);
        menu_rateus = rootView.findViewById(R.id.rateus);
        menu_mywork = rootView.findViewById(R.id.mywork);
        menu_repixgallery = rootView.findViewById(R.id.repixgallery);
        menu_shoot = rootView.findViewById(R.id.shoot);
        txtPrivacy = rootView.findViewById(R.id.privacy);

        menu_repixgallery.setOnClickListener(this);
        menu_moreapp.setOnClickListener(this);
        menu_rateus.setOnClickListener(this);
        menu_shoot.setOnClickListener(this);
        LL_Ad.setOnClickListener(this);
        menu_mywork.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
    }


    /**
     * Every size and offset is integer arithmetic, multiplied before the divide. For a width of
     * 1080, a 14% icon is 15120 / 100 = 151 px and the logo is 972 x 648 px at x = 54. For a width
     * of 720, the icon is 10080 / 100 = 100 px, since the fraction is dropped.
     */
    private void Imflatinglayout() {
        // The two branches differ only in how LL_Ad is placed and in the repixgallery Y position
        // (30% against 32% of the height).
        if (width > 1000) // For Tab
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(90 * width / 100, 60 * width / 100);
            menu_logo.setLayoutParams(params);
            menu_logo.setAdjustViewBounds(true);
            menu_logo.setX(5 * width / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LL_Ad.setLayoutParams(params1);
            // On wide displays the ad block gets absolute X/Y offsets; on narrow displays it is
            // aligned to the parent's right edge with margins.
            LL_Ad.setX(80* width / 100);
            LL_Ad.setY(3 * height / 100);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_repixgallery.setLayoutParams(params2);
            menu_repixgallery.setAdjustViewBounds(true);
            menu_repixgallery.setX(60 * width / 100);
            menu_repixgallery.setY(30 * height / 100);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_mywork.setLayoutParams(params3);
            menu_mywork.setAdjustViewBounds(true);
            menu_mywork.setX(75 * width / 100);
            menu_mywork.setY(47 * height / 100);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_shoot.setLayoutParams(params4);
            menu_shoot.setAdjustViewBounds(true);
            menu_shoot.setX(41 * width / 100);
            menu_shoot.setY(48 * height / 100);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_rateus.setLayoutParams(params5);
            menu_rateus.setAdjustViewBounds(true);
            menu_rateus.setX(11 * width / 100);
            menu_rateus.setY(53 * height / 100);

            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_moreapp.setLayoutParams(params6);
            menu_moreapp.setAdjustViewBounds(true);
            menu_moreapp.setX(35 * width / 100);
            menu_moreapp.setY(67 * height / 100);

        } else //For Mobile
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(90 * width / 100, 60 * width / 100);
            menu_logo.setLayoutParams(params);
            menu_logo.setAdjustViewBounds(true);
            menu_logo.setX(5 * width / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The top and right margins both use 2% of the width, so they are equal. For a width
            // of 1080 each is 21 px.
            params1.setMargins(0, width * 2 / 100, width * 2 / 100, 0); //LEFT , TOP , RIGHT , BOTTOM
            LL_Ad.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_repixgallery.setLayoutParams(params2);
            menu_repixgallery.setAdjustViewBounds(true);
            menu_repixgallery.setX(60 * width / 100);
            menu_repixgallery.setY(32 * height / 100);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_mywork.setLayoutParams(params3);
            menu_mywork.setAdjustViewBounds(true);
            menu_mywork.setX(75 * width / 100);
            menu_mywork.setY(47 * height / 100);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_shoot.setLayoutParams(params4);
            menu_shoot.setAdjustViewBounds(true);
            menu_shoot.setX(41 * width / 100);
            menu_shoot.setY(48 * height / 100);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_rateus.setLayoutParams(params5);
            menu_rateus.setAdjustViewBounds(true);
            menu_rateus.setX(11 * width / 100);
            menu_rateus.setY(53 * height / 100);

            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(14 * width / 100, 14 * width / 100);
            menu_moreapp.setLayoutParams(params6);
            menu_moreapp.setAdjustViewBounds(true);
            menu_moreapp.setX(35 * width / 100);
            menu_moreapp.setY(67 * height / 100);

        }
    }

    @Override
    public void onClick(View v) {


        FragmentManager fragmentManager = getFragmentManager();

        switch (v.getId())
        {
            case R.id.LL_Ad:
                // When all four Livia lists are empty there is nothing to show, so the store page
                // opens instead.
                if (Livia.allAppsArrayList.size() == 0 && Livia.withBannersArrayList.size() == 0
                        && Livia.commonAllAppsArrayList.size() == 0 && Livia.withoutBannersArrayList.size() == 0) {
                    Isadora.moreApps(getActivity());
                } else {
                    // The extra marks this launch as coming from a tap. Julia.activity is finished
                    // after the new activity starts.
                    Intent iAd = new Intent(getActivity(), Maria.class);
                    iAd.putExtra("Exit Dialog", "onClick");
                    startActivity(iAd);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    Julia.activity.finish();
                }
                break;
            case R.id.moreapp:
                Isadora.moreApps(getActivity());
                break;
            case R.id.mywork:
                startActivity(new Intent(getActivity(), Fernanda.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.shoot:
                // Cat is set to 2 here and to 1 for repixgallery. Both fields are set before
                // pickFromGallery, so that call sees the new values.
                Julia.Cat = 2;
                Julia.counter = 1;
                Julia.pickFromGallery();
                break;
            case R.id.repixgallery:
                Julia.Cat = 1;
                Julia.counter = 1;
                Julia.pickFromGallery();
                break;
            case R.id.rateus:
                Isadora.ratingDialog(getActivity());
                break;
            case R.id.privacy:


                gabrielle fragment2 = new gabrielle();
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                // The privacy screen replaces the contents of MainContainer. Adding the
                // transaction to the back stack lets the back key bring this menu back.
                fragmentTransaction2.replace(R.id.MainContainer, fragment2);
                fragmentTransaction2.addToBackStack(null);
                fragmentTransaction2.commit();
                break;
        }
    }
}
