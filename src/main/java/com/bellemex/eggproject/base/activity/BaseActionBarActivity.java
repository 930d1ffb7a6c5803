/*
 * Builds a custom action bar for its subclasses: onCreate forces portrait and, unless a subclass
 * turned the bar off, inflates one bar layout holding four view stubs. A subclass then inflates a
 * stub model (title, icons, search box or edit box), which binds the shared back area and the
 * model's own views and wires their clicks to whichever listener interfaces the subclass has set.
 * Back taps go to the back listener or else finish the activity, and search actions report blank
 * input as null. Otherwise they pass the text, hide the keyboard and clear the field. The shared
 * inputFilter drops any insertion holding a character that InputCharUtils does not allow.
 */
package com.bellemex.eggproject.base.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.util.InputCharUtils;
import com.bellemex.eggproject.widget.SearchView;

public abstract class BaseActionBarActivity extends FragmentActivity {
    /**
     * Set by bindStubs from the bar layout; each stub can be inflated only once, and all stay null
     * when the custom bar is off or getActionBar returns null, so the inflate methods need the bar
     * to exist.
     */
    private ViewStub stubFirst;
    private ViewStub stubSecond;
    private ViewStub stubThirdly;
    private ViewStub stubFourth;

    /**
     * Every model binds backLayout, and the last inflate method to run decides which view it
     * points to.
     */
    private LinearLayout backLayout;
    private LinearLayout rightLayout;

    /**
     * Each view stays null until the model containing it is inflated, so its setter may only be
     * called after that inflate method.
     */
    private TextView titleText;
    private TextView backRightText;
    private TextView searchButton;
    private TextView rightTitleText;
    private ImageView rightIconFirst;
    private ImageView rightIconSecond;
    private ImageView rightIcon;
    private SearchView searchView;
    private EditText searchEdit;

    /**
     * Optional callbacks; a null one makes its click do nothing, except the back listener, whose
     * absence makes back call finish().
     */
    private BackListener backListener;
    private IconClickListener iconListener;
    private SearchListener searchListener;
    private ButtonSearchListener buttonSearchListener;
    private RightTitleListener rightTitleListener;
    private BackRightListener backRightListener;

    /**
     * Read once in onCreate, so disableCustomActionBar must run before this class's onCreate does.
     */
    private boolean useCustomActionBar = true;

    /**
     * Used by the edit model: onSearchClick for the button and onEditorSearch for the keyboard
     * search action or Enter; both receive null when the field is blank.
     */
    public interface ButtonSearchListener {
        void onSearchClick(String keyWords);

        void onEditorSearch(String keyWords);

    }

    /**
     * Fired by the back-right text of the title model.
     */
    public interface BackRightListener {
        void onBackRightClick();
    }

    /**
     * Fired by the right-hand title text of the title model, which setTitleWithRightText makes
     * visible.
     */
    public interface RightTitleListener {
        void onRightTitleClick();
    }

    /**
     * Listeners are read at click time, so setting one before or after its model is inflated both
     * work.
     */
    protected void setBackRightListener(BackRightListener listener) {
        backRightListener = listener;
    }

    protected void setRightTitleListener(RightTitleListener listener) {
        rightTitleListener = listener;
    }

    /**
     * Replaces the default back behaviour, which is finish().
     */
    public interface BackListener {
        void onBackClick();
    }

    /**
     * Fired by the two right-hand icons of the icon model.
     */
    public interface IconClickListener {
        void onFirstIconClick();

        void onSecondIconClick();
    }

    /**
     * Used by the search model: onSearchSubmit for the keyboard search action or Enter, with null
     * for blank text, and onRightClick for the right-hand area.
     */
    public interface SearchListener {
        void onSearchSubmit(String keyWords);

        void onRightClick();
    }

    protected void setBackListener(BackListener listener) {
        backListener = listener;
    }

    protected void setIconListener(IconClickListener listener) {
        iconListener = listener;
    }

    protected void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    protected void setButtonSearchListener(ButtonSearchListener listener) {
        buttonSearchListener = listener;
    }

    /**
     * Orientation and the no-title request are set before super.onCreate, and the bar is built
     * after it, so a subclass calling disableCustomActionBar must do so before calling
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!useCustomActionBar) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        if (useCustomActionBar) {
            initActionBar();
        }
    }

    protected void disableCustomActionBar() {
        useCustomActionBar = false;
    }

    /**
     * Inflates the bar layout without a parent and gives it to the platform action bar as
     * full-width custom content; with no action bar, the stubs are never bound.
     */
    private void initActionBar() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.common_action_bar, null);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            // setDisplayOptions replaces every display flag at once, leaving only the custom view
            // shown whatever the three calls above set.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar
                    .setBackgroundDrawable(this.getResources().getDrawable(R.drawable.action_bar_shape));
            bindStubs(view);
            actionBar.setCustomView(view, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        }
    }

    private void bindStubs(View view) {
        stubFirst = (ViewStub) view.findViewById(R.id.vs_model_first);
        stubSecond = (ViewStub) view.findViewById(R.id.vs_model_second);
        stubThirdly = (ViewStub) view.findViewById(R.id.vs_model_thirdly);
        stubFourth = (ViewStub) view.findViewById(R.id.vs_model_fourth);
    }

    /**
     * Replaces the first stub with the title model, binds its back area, title and two side texts,
     * then wires their clicks; inflating the same stub again throws.
     */
    protected void inflateTitleModel() {
        View titleView = stubFirst.inflate();
        backLayout = (LinearLayout) titleView.findViewById(R.id.ll_model_back);
        titleText = (TextView) titleView.findViewById(R.id.tv_model1_title);
        rightTitleText = (TextView) titleView.findViewById(R.id.tv_right_title);
        backRightText = (TextView) titleView.findViewById(R.id.tv_back_right);
        bindTitleClicks();
    }

    /**
     * rightColor is a color resource id resolved through getResources, not a color value; the
     * right text is made visible here.
     */
    protected void setTitleWithRightText(String title, String rightTitle, int rightColor) {
        titleText.setText(title);
        rightTitleText.setText(rightTitle);
        rightTitleText.setTextColor(getResources().getColor(rightColor));
        rightTitleText.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * A null or empty backRight hides that text; any other value shows it with the given string.
     */
    protected void setTitleWithBackRight(String title, String backRight) {
        titleText.setText(title);
        if (TextUtils.isEmpty(backRight)) {
            backRightText.setVisibility(View.GONE);
        } else {
            backRightText.setVisibility(View.VISIBLE);
            backRightText.setText(backRight);
        }
    }

    /**
     * The icon model uses the same title view id as the title model, so setTitleText works with
     * either.
     */
    protected void inflateIconModel() {
        View iconView = stubSecond.inflate();
        backLayout = (LinearLayout) iconView.findViewById(R.id.ll_model_back);
        titleText = (TextView) iconView.findViewById(R.id.tv_model1_title);
        rightIconFirst = (ImageView) iconView.findViewById(R.id.iv_right_icon_first);
        rightIconSecond = (ImageView) iconView.findViewById(R.id.iv_right_icon_second);
        bindIconClicks();
    }

    /**
     * Passing -1 for an icon hides that icon instead of setting an image; for example, a drawable
     * id and -1 shows only the first icon.
     */
    protected void setTitleWithIcons(String title, int iconFirst, int iconSecond) {
        titleText.setText(title);
        if (iconFirst != -1) {
            rightIconFirst.setImageResource(iconFirst);
        } else {
            rightIconFirst.setVisibility(View.GONE);
        }
        if (iconSecond != -1) {
            rightIconSecond.setImageResource(iconSecond);
        } else {
            rightIconSecond.setVisibility(View.GONE);
        }
    }

    /**
     * The local view named searchView hides the field of the same name, hence this.searchView for
     * the widget; installing inputFilter screens every typed or pasted character.
     */
    protected void inflateSearchModel() {
        View searchView = stubThirdly.inflate();
        backLayout = (LinearLayout) searchView.findViewById(R.id.ll_model_back);
        this.searchView = (SearchView) searchView.findViewById(R.id.sv_key);
        rightLayout = (LinearLayout) searchView.findViewById(R.id.ll_right);
        rightIcon = (ImageView) searchView.findViewById(R.id.iv_right);
        this.searchView.setFilters(new InputFilter[]{inputFilter});
        bindSearchClicks();
    }

    /**
     * Needs inflateSearchModel to have run, since rightIcon is bound only there.
     */
    protected void setRightIcon(int icon) {
        rightIcon.setImageResource(icon);
    }

    /**
     * Also needs the search model; the text set here is still filtered by inputFilter.
     */
    protected void setSearchContent(String content, int icon) {
        rightIcon.setImageResource(icon);
        searchView.setText(content);
    }

    /**
     * Replaces the fourth stub with the edit model: a filtered text field plus a search button,
     * both reporting to ButtonSearchListener.
     */
    protected void inflateEditModel() {
        View editView = stubFourth.inflate();
        backLayout = (LinearLayout) editView.findViewById(R.id.ll_model_back);
        searchEdit = (EditText) editView.findViewById(R.id.et_key);
        searchButton = (TextView) editView.findViewById(R.id.tv_button_search);
        searchEdit.setFilters(new InputFilter[]{inputFilter});
        bindEditClicks();
    }

    /**
     * background is a drawable resource id and textColor a color resource id, not raw values.
     */
    protected void setSearchButton(int background, int textColor, String text) {
        searchButton.setBackgroundResource(background);
        searchButton.setText(text);
        searchButton.setTextColor(getResources().getColor(textColor));
    }

    /**
     * Wires the title model: back falls back to finish(), and the two texts do nothing without
     * their listeners.
     */
    private void bindTitleClicks() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                } else {
                    finish();
                }

            }
        });
        rightTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTitleListener != null) {
                    rightTitleListener.onRightTitleClick();
                }
            }
        });
        backRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backRightListener != null) {
                    backRightListener.onBackRightClick();
                }
            }
        });
    }

    /**
     * Same back behaviour as the title model; both icons report to one IconClickListener, split by
     * method.
     */
    private void bindIconClicks() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                } else {
                    finish();
                }
            }
        });
        rightIconFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconListener != null) {
                    iconListener.onFirstIconClick();
                }
            }
        });
        rightIconSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconListener != null) {
                    iconListener.onSecondIconClick();
                }
            }
        });
    }

    /**
     * Same back behaviour; the right area and the editor action both report to SearchListener.
     */
    private void bindSearchClicks() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                } else {
                    finish();
                }
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    searchListener.onRightClick();
                }
            }
        });
        // Treats the IME search action or an Enter key-down as a submit; any other action returns
        // false so the platform handles it, while a submit returns true even for blank text.
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean r = false;
                if (searchListener != null
                        && ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)))) {
                    // Example: "   " trims to empty, so onSearchSubmit(null) is sent and the text
                    // and keyboard stay as they are; "eggs" is sent untrimmed, then the keyboard
                    // hides and the field is cleared.
                    if (TextUtils.isEmpty(searchView.getEditableText().toString())
                            || searchView.getEditableText().toString().trim().length() == 0) {
                        searchListener.onSearchSubmit(null);
                    } else {
                        searchListener.onSearchSubmit(searchView.getEditableText().toString());
                        hideKeyboard();
                        searchView.setText("");
                    }
                    r = true;
                }
                return r;
            }
        });
    }

    private void bindEditClicks() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                } else {
                    finish();
                }
            }
        });
        // Same submit rules as the search model, reported through onEditorSearch.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean r = false;
                if (buttonSearchListener != null
                        && ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)))) {
                    if (TextUtils.isEmpty(searchEdit.getEditableText().toString())
                            || searchEdit.getEditableText().toString().trim().length() == 0) {
                        buttonSearchListener.onEditorSearch(null);
                    } else {
                        buttonSearchListener
                                .onEditorSearch(searchEdit.getEditableText().toString());
                        hideKeyboard();
                        searchEdit.setText("");
                    }
                    r = true;
                }
                return r;
            }
        });
        // A button tap needs no key event; blank text gives onSearchClick(null), any other text is
        // sent, then the keyboard hides and the field clears.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonSearchListener != null) {
                    if (TextUtils.isEmpty(searchEdit.getEditableText().toString())
                            || searchEdit.getEditableText().toString().trim().length() == 0) {
                        buttonSearchListener.onSearchClick(null);
                    } else {
                        buttonSearchListener
                                .onSearchClick(searchEdit.getEditableText().toString());
                        hideKeyboard();
                        searchEdit.setText("");
                    }
                }
            }
        });
    }

    /**
     * 隐藏软键盘 输入法
     */
    protected void hideKeyboard() {
        // Uses the window token of the currently focused view, so some view must hold focus when
        // this runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    /**
     * Returning null keeps the insertion as typed, and returning an empty string drops all of it,
     * so a paste with even one character failing both checks is lost whole, not just that
     * character.
     */
    protected InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            boolean rs = true;
            // An empty range, such as a deletion, skips the loop and is accepted.
            for (int i = start; i < end; i++) {
                if (!InputCharUtils.isAllowedChar(source.charAt(i)) && !InputCharUtils.isAllowedSymbol(source.charAt(i))) {
                    rs = false;
                    break;
                }
            }
            if (rs) {
                return null;
            } else {
                return "";
            }
        }
    };

}
