/*
 * Shows a spinner in a dialog with no title, a transparent background and no
 * cancel-on-touch-outside. Back and search key presses are consumed. When the view is created, the
 * spinner is tinted with the accent colour. Code that shows this dialog must dismiss it itself.
 */
package com.lorvovia.navigationbar.bar.soft.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.lorvovia.navigationbar.bar.soft.R;

/**
 * A progress dialog that cannot be cancelled by the user.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // The view is inflated with a null parent, so the XML root's layout parameters are not
        // resolved against any container; the dialog window hosts the view.
        View view = inflater.inflate(R.layout.fragment_progress_dialog, null, false);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        // SRC_IN keeps the spinner's shape but draws it entirely in colorAccent.
        progressBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is added to the window, which is why
        // this happens in onCreateDialog before the fragment's view is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Color.TRANSPARENT has zero alpha, so the window background is fully transparent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //OnKeyLIstener for blocking BackButton and Search Button Clicks
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back and search keys, on both key-down and key-up,
                // so the dialog ignores them. Every other key returns false and gets normal
                // handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_SEARCH:
                        return true;
                    default:
                        return false;
                }
            }
        });
        return dialog;

    }
}
