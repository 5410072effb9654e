package com.dorsarex.idioms;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutFragment extends Fragment {

    /**
     * Update labels
     */
    private void populateViews() {

        TextView textView = (TextView)getView().findViewById(R.id.lblAppName);
        try {
            // Flag 0 asks for no extra package data, since only versionName is read. If the lookup
            // throws NameNotFoundException, the empty catch leaves the label with whatever text
            // the layout gave it.
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // The text is the app name, then " v", then versionName. In the MARKET edition the
            // name comes from the current phrasebook's resource; in any other edition it is the
            // fixed idioms name.
            textView.setText(
                    new StringBuilder()
                        .append(
                            getResources().getText(
                                AppConfig.edition == AppConfig.Edition.MARKET
                                ? AppState.currentDictionary.appNameResId
                                : R.string.app_name_idioms)
                        )
                        .append(" v")
                        .append(pinfo.versionName)
                        .toString()
            );
        }
        catch (PackageManager.NameNotFoundException e) {
        }

        // copyright + email + company + license
        textView = (TextView)getView().findViewById(R.id.lblCopyright);
        String str = getResources().getString(
                R.string.copyright_template,
                getResources().getString(R.string.support_email),
                getResources().getString(R.string.company_url),
                getResources().getString(R.string.copyleft),
                getResources().getString(R.string.copyright)
        );
        textView.setText(str);

        // brand image
        ImageView iv = (ImageView)getView().findViewById(R.id.ivBrand);
        // setOnClickListener replaces any earlier handler, so running this method on every start
        // never stacks click handlers.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.openCompanyWebsite(getActivity());
            }
        });

        // banner
        iv = (ImageView)getView().findViewById(R.id.ivBanner);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.openAdAppsSearch(getActivity());
            }
        });

        // more apps
        textView = (TextView)getView().findViewById(R.id.lblMoreApps);
        // Only this label is null-checked, so the layout may leave it out. The other views are
        // cast and used directly.
        if (textView != null) {
            String note = getResources().getString(R.string.find_more_apps,getResources().getString(R.string.company));

            textView.setText(note);
        }


        // manual
        final String className = getClass().getName();
        textView = (TextView)getView().findViewById(R.id.lblManual);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // lastDotPos - 1 is the index of the last dot, so the simple class name and the
                // dot are dropped. For example "com.dorsarex.idioms.AboutFragment" gives
                // "com.dorsarex.idioms", and the URL becomes manual_url + "/com.dorsarex.idioms".
                int lastDotPos = className.lastIndexOf('.') + 1;
                String packageName = className.substring(0, lastDotPos - 1);

                String url = getResources().getString(R.string.manual_url) + "/" + packageName;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });

    }

    /**
     * create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the labels and handlers are set again each time the
        // fragment comes back to the foreground.
        populateViews();
    }
}
