/*
 * Lets the user pick up to four emoji from an EmojiView picker and stores them in the "Emoji"
 * shared preferences under keys Emoji1 to Emoji4. CustomizeEmoji only hosts EmojiFragment, and on
 * each resume it starts the package's launch activity when LicenseChecker.isValid is false. The
 * fragment keeps four text fields and a String for each field. The picker's callbacks,
 * onEmojiSelected and onBackspace, edit whichever field has focus and update that field's String.
 * Save writes the four Strings in one apply, and Cancel leaves without writing anything.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;

import io.renmefen.emoji.EmojiView;

public class CustomizeEmoji extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_emoji);
        // On a recreation the fragment manager brings back the existing EmojiFragment with its
        // restored field text; replacing only on a fresh start keeps that instance instead of
        // swapping in an empty one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, EmojiFragment.newInstance());
            transaction.commit();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with no items added, so the options menu is created but has nothing in it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restart from the launcher activity when the check fails
        if (!LicenseChecker.isValid(CustomizeEmoji.this)) {
            // finish is not called here; CLEAR_TOP closes this activity only if an instance of the
            // launch activity already sits below it in the task.
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    public static class EmojiFragment extends Fragment implements EmojiView.EventListener, View.OnClickListener {
        private EditText firstEditText;
        private EditText secondEditText;
        private EditText thirdEditText;
        private EditText fourthEditText;
        private EmojiView emojiView;
        private Button cancelButton;
        private Button saveButton;
        /**
         * Per-field copies of the chosen emoji, kept in step with the field text by
         * onEmojiSelected, onBackspace and onViewStateRestored; these, not the field text, are
         * what Save writes. Each starts empty, so a field never touched saves as an empty string.
         */
        private String emoji1 = "";
        private String emoji2 = "";
        private String emoji3 = "";
        private String emoji4 = "";
        /**
         * Set in onCreateView, so the Save path in onClick needs the view to have been created
         * first.
         */
        private SharedPreferences prefs;
        private int emojiFocus;

        /**
         * The framework re-creates fragments through this public no-argument constructor, so any
         * state must come from arguments rather than constructor parameters.
         */
        public EmojiFragment() {

        }

        /**
         * Returns a new instance of this fragment.
         */
        public static EmojiFragment newInstance() {
            // The arguments Bundle is empty; setting it still gives getArguments a non-null value.
            EmojiFragment fragment = new EmojiFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            Log.e("WhenCalled", "getInstance: 1");
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            prefs = getActivity().getSharedPreferences(
                    "Emoji", Context.MODE_MULTI_PROCESS);
            firstEditText = rootView.findViewById(R.id.editText1);
            secondEditText = rootView.findViewById(R.id.editText2);
            thirdEditText = rootView.findViewById(R.id.editText3);
            fourthEditText = rootView.findViewById(R.id.editText4);
            emojiView = rootView.findViewById(R.id.emoji_view);
            cancelButton = rootView.findViewById(R.id.cancel);
            saveButton = rootView.findViewById(R.id.save);
            // setTextIsSelectable(true) also makes each field focusable and clickable. The picker
            // callbacks choose their target by the activity's focused view, so a tap must be able
            // to move focus into a field.
            firstEditText.setTextIsSelectable(true);
            secondEditText.setTextIsSelectable(true);
            thirdEditText.setTextIsSelectable(true);
            fourthEditText.setTextIsSelectable(true);

            // With the keyboard kept closed, the visible cursor is the only sign of which field a
            // picked emoji will go to.
            firstEditText.setCursorVisible(true);
            secondEditText.setCursorVisible(true);
            thirdEditText.setCursorVisible(true);
            fourthEditText.setCursorVisible(true);

            // TYPE_NULL keeps the soft keyboard closed, so text comes only from EmojiView and
            // onBackspace.
            firstEditText.setInputType(InputType.TYPE_NULL);
            secondEditText.setInputType(InputType.TYPE_NULL);
            thirdEditText.setInputType(InputType.TYPE_NULL);
            fourthEditText.setInputType(InputType.TYPE_NULL);

            firstEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emojiFocus = 1;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            secondEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emojiFocus = 2;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("afterTextChanged", "afterTextChanged: " + s.toString());

                }
            });
            thirdEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emojiFocus = 3;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("afterTextChanged", "afterTextChanged: " + s.toString());


                }
            });
            fourthEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emojiFocus = 4;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("afterTextChanged", "afterTextChanged: " + s.toString());
                }
            });


            // Listen to backspace/emoji events to be able to update UI
            emojiView.setEventListener(this);
            // One handler serves both buttons; onClick tells them apart by view id.
            cancelButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
            return rootView;
        }

        /**
         * The fields get their text back from saved state after a recreation; the values that
         * Save writes are taken from them.
         */
        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            emoji1 = firstEditText.getText().toString();
            emoji2 = secondEditText.getText().toString();
            emoji3 = thirdEditText.getText().toString();
            emoji4 = fourthEditText.getText().toString();
        }


        @Override
        public void onEmojiSelected(String unicodeOrAscii) {
            Log.e("EmojiString", "onEmojiSelected: 0x" + unicodeOrAscii);

            // getCurrentFocus is null when nothing in the window has focus, and then the pick is
            // dropped; a focused view other than the four fields matches no case and is dropped as
            // well.
            if (getActivity().getCurrentFocus() != null) {
                switch (getActivity().getCurrentFocus().getId()) {
                    case R.id.editText1:

                        // Clearing first makes each pick replace rather than add: the field is
                        // empty afterwards, so the append below leaves exactly the one new emoji.
                        // setText also fires the field's TextWatcher.
                        if (!firstEditText.getText().toString().isEmpty()) {
                            firstEditText.setText("");
                            emoji1 = "";

                        }
                        // The picker passes a hexadecimal code point without a prefix. Example:
                        // "1F600" decodes to 128512, which is above 0xFFFF, so Character.toChars
                        // returns a surrogate pair and the field holds a String of length 2.
                        // Non-hex text makes Integer.decode throw NumberFormatException, and a
                        // value past 0x10FFFF makes toChars throw IllegalArgumentException;
                        // neither is caught here.
                        String firstEmoji = String.valueOf(Character.toChars(Integer.decode("0x" + unicodeOrAscii)));
                        firstEditText.setText(firstEditText.getText().append(firstEmoji).toString());
                        // Moves the cursor after the emoji so that a later onBackspace, whose DEL
                        // acts at the cursor, removes it.
                        firstEditText.setSelection(firstEditText.getText().length());

                        emoji1 = firstEmoji;
                        break;
                    // The same steps as for the first field, applied to the second field and
                    // emoji2; the third and fourth cases follow the same pattern.
                    case R.id.editText2:
                        if (!secondEditText.getText().toString().isEmpty()) {
                            secondEditText.setText("");
                            emoji2 = "";
                        }
                        String secondEmoji = String.valueOf(Character.toChars(Integer.decode("0x" + unicodeOrAscii)));
                        secondEditText.setText(secondEditText.getText().append(secondEmoji).toString());
                        secondEditText.setSelection(secondEditText.getText().length());
                        emoji2 = secondEmoji;
                        break;
                    case R.id.editText3:
                        if (!thirdEditText.getText().toString().isEmpty()) {
                            thirdEditText.setText("");
                            emoji3 = "";
                        }
                        String thirdEmoji = String.valueOf(Character.toChars(Integer.decode("0x" + unicodeOrAscii)));
                        thirdEditText.setText(thirdEditText.getText().append(thirdEmoji).toString());
                        thirdEditText.setSelection(thirdEditText.getText().length());
                        emoji3 = thirdEmoji;
                        break;
                    case R.id.editText4:
                        if (!fourthEditText.getText().toString().isEmpty()) {
                            fourthEditText.setText("");
                            emoji4 = "";
                        }
                        String fourthEmoji = String.valueOf(Character.toChars(Integer.decode("0x" + unicodeOrAscii)));
                        fourthEditText.setText(fourthEditText.getText().append(fourthEmoji).toString());
                        fourthEditText.setSelection(fourthEditText.getText().length());
                        emoji4 = fourthEmoji;
                        break;
                }
            }
        }

        /**
         * The field text is edited by one synthetic DEL key-down at the cursor, and the stored
         * emoji follows the field: a DEL before the emoji removes nothing and keeps it.
         */
        @Override
        public void onBackspace() {
            if (getActivity().getCurrentFocus() != null) {
                switch (getActivity().getCurrentFocus().getId()) {
                    case R.id.editText1:
                        // The key event goes through the field's own key handling, so the text
                        // changes just as it would for a typed backspace at the cursor.
                        firstEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        emoji1 = firstEditText.getText().toString();
                        break;
                    case R.id.editText2:
                        secondEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        emoji2 = secondEditText.getText().toString();
                        break;
                    case R.id.editText3:
                        thirdEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        emoji3 = thirdEditText.getText().toString();
                        break;
                    case R.id.editText4:
                        fourthEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        emoji4 = fourthEditText.getText().toString();
                        break;
                    default:
                        break;
                }
            }
        }


        @Override
        public void onClick(View v) {
            // Cancel finishes without touching prefs, so previously saved emoji stay as they were.
            switch (v.getId()) {
                case R.id.cancel:
                    getActivity().finish();
                    break;
                case R.id.save:
                    // The empty check reads the field text, but the values written are emoji1 to
                    // emoji4. The two agree because each code path here that changes a field also
                    // updates its String.
                    if (firstEditText.getText().toString().isEmpty()
                            && secondEditText.getText().toString().isEmpty()
                            && thirdEditText.getText().toString().isEmpty()
                            && fourthEditText.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Please Add at least one Emoji", Toast.LENGTH_SHORT).show();
                    } else {
                        // All four keys are written, including empty ones, so a field left blank
                        // clears any emoji saved there before. apply updates memory at once and
                        // writes to disk in the background, so the finish below does not wait for
                        // the write.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("Emoji1", emoji1);
                        editor.putString("Emoji2", emoji2);
                        editor.putString("Emoji3", emoji3);
                        editor.putString("Emoji4", emoji4);
                        editor.apply();
                        // The content description is set just before the announcement event, so
                        // accessibility services have text to read out when saving.
                        v.setContentDescription("emoji");
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        getActivity().finish();
                    }
                    break;

            }
        }
    }
}
