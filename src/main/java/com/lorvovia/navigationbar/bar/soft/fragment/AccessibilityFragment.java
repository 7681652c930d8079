/*
 * Shows two instruction images and a button that opens the system accessibility settings screen.
 * Creating the view also starts CheckPermissionService. If the accessibility settings screen
 * cannot be launched, the button opens the general settings screen instead.
 */
package com.lorvovia.navigationbar.bar.soft.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.service.CheckPermissionService;

/**
 * A simple {@link Fragment} subclass.
 */
public class AccessibilityFragment extends Fragment {

    Button settingsButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_enable_accessibility, container, false);

        ImageView ivStep1 = view.findViewById(R.id.ivStep1);
        ImageView ivStep2 = view.findViewById(R.id.ivStep2);
        // Glide loads both drawables asynchronously into the image views. getActivity() is
        // non-null here because the view is only created while the fragment is attached.
        Glide.with(getActivity()).load(R.drawable.instruction_1).into(ivStep1);
        Glide.with(getActivity()).load(R.drawable.instruction_2).into(ivStep2);

        settingsButton = view.findViewById(R.id.btnGoToSettings);

        // The service is started each time the view is created, so a re-created view sends another
        // startService call.
        getActivity().startService(new Intent(getActivity(), CheckPermissionService.class));

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no activity handles the accessibility settings action, startActivity throws
                // and the catch opens the main settings screen.
                try {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        return view;
    }

}
