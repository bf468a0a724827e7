/*
 * Builds a letter keyboard for quick search: a horizontal RecyclerView grid with a trailing delete
 * key, plus a text line that echoes what was typed. A tapped letter is pushed onto selectedChars
 * and disabled in QuickSearchKeyBoardAdapter, and the delete key pops the last letter and
 * re-enables it. Each change goes through updateContent to the text view and the listener.
 * updateLayout picks the grid shape and key order from the screen orientation, and
 * setKeyBoardShown clears input on show and drives KeyBoardAnimator. Letters become selectable
 * only once a caller passes them to replaceKeys, because the adapter starts with none enabled.
 */
package com.brasavia.pptAssistant.evaluation.quick_search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.pptAssistant.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class QuickSearchKeyBoard extends ConstraintLayout implements View.OnClickListener {
    private QuickSearchKeyBoardAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Typed letters in order, used as a stack by the delete key; each letter is disabled in the
     * adapter when it is added.
     */
    private LinkedList<Character> selectedChars = new LinkedList<>();
    private TextView contentView;
    private TextView backView;
    private KeyBoardAnimator animator;
    private Context context;
    private OnKeyBoardClickListener keyBoardClickListener;

    public QuickSearchKeyBoard(Context context) {
        super(context);
        init(context);
    }

    public QuickSearchKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickSearchKeyBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Keys are filled column by column in the horizontal grid, so the order is chosen to make each row
     * read alphabetically. The trailing '0' is the delete key.
     */
    private List<Character> getChar() {
        // In portrait the grid has 4 rows, so columns of four give the rows A–G, H–N, O–T and U–Z.
        // In landscape, 2 rows give A–M and N–Z.
        if (ScreenUtils.isPortrait()) {
            Character[] characters = new Character[27];
            characters[0] = 'A';
            characters[1] = 'H';
            characters[2] = 'O';
            characters[3] = 'U';
            characters[4] = 'B';
            characters[5] = 'I';
            characters[6] = 'P';
            characters[7] = 'V';
            characters[8] = 'C';
            characters[9] = 'J';
            characters[10] = 'Q';
            characters[11] = 'W';
            characters[12] = 'D';
            characters[13] = 'K';
            characters[14] = 'R';
            characters[15] = 'X';
            characters[16] = 'E';
            characters[17] = 'L';
            characters[18] = 'S';
            characters[19] = 'Y';
            characters[20] = 'F';
            characters[21] = 'M';
            characters[22] = 'T';
            characters[23] = 'Z';
            characters[24] = 'G';
            characters[25] = 'N';
            characters[26] = '0';
            return new ArrayList<>(Arrays.asList(characters));
        }

        Character[] characters = new Character[27];
        characters[0] = 'A';
        characters[1] = 'N';
        characters[2] = 'B';
        characters[3] = 'O';
        characters[4] = 'C';
        characters[5] = 'P';
        characters[6] = 'D';
        characters[7] = 'Q';
        characters[8] = 'E';
        characters[9] = 'R';
        characters[10] = 'F';
        characters[11] = 'S';
        characters[12] = 'G';
        characters[13] = 'T';
        characters[14] = 'H';
        characters[15] = 'U';
        characters[16] = 'I';
        characters[17] = 'V';
        characters[18] = 'J';
        characters[19] = 'W';
        characters[20] = 'K';
        characters[21] = 'X';
        characters[22] = 'L';
        characters[23] = 'Y';
        characters[24] = 'M';
        characters[25] = 'Z';
        characters[26] = '0';
        return new ArrayList<>(Arrays.asList(characters));
    }

    private void init(Context context) {
        this.context = context;
        // Starts GONE so that the first setKeyBoardShown(true) sees a visibility change and runs
        // the show animation.
        setVisibility(View.GONE);
        LayoutInflater.from(context).inflate(R.layout.layout_quick_search_keyboard, this);
        recyclerView = findViewById(R.id.rv_keyboard);
        contentView = findViewById(R.id.tv_content);
        backView = findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
        adapter = new QuickSearchKeyBoardAdapter(getChar());
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, because it replaces the adapter data, and before the
        // animator is built, so that the measured height reflects the grid height chosen here.
        updateLayout();
        animator = new KeyBoardAnimator(this);
        adapter.setOnItemClickListener((adapter, view, pos) -> {
            // The delete key is always the last item; with nothing typed it does nothing and
            // reports no content change.
            if (pos == adapter.getData().size() - 1) {
                if (selectedChars.size() < 1) {
                    return;
                }
                Character deleteItem = selectedChars.getLast();
                this.adapter.enableChars(deleteItem);
                selectedChars.removeLast();
            } else {
                // Typing C then A gives selectedChars [C, A] and content "CA"; a delete then
                // re-enables A and leaves "C".
                Character newItem = this.adapter.getItem(pos);
                selectedChars.add(newItem);
                this.adapter.disableChars(this.adapter.getItem(pos));
            }
            updateContent();
        });
    }

    private void updateContent() {
        // Joins the letters in selection order; after clearInput this is an empty string, which is
        // still passed to the listener.
        StringBuilder builder = new StringBuilder();
        for (Character selectedChar : selectedChars) {
            builder.append(selectedChar);
        }
        contentView.setText(builder.toString());

        if (keyBoardClickListener != null) {
            keyBoardClickListener.onContentChanged(builder.toString());
        }
    }

    public void clearInput() {
        // Each typed letter is re-enabled before the list is cleared, so none stays greyed out
        // after a reset.
        for (Character selectedChar : selectedChars) {
            adapter.enableChars(selectedChar);
        }
        selectedChars.clear();
        updateContent();
    }

    public boolean isKeyBoardShowing() {
        // Also true during a hide animation, since the view turns GONE only when that animation
        // ends.
        return getVisibility() == VISIBLE;
    }

    public void updateLayout() {
        boolean isPortrait = ScreenUtils.isPortrait();
        // Portrait uses 4 rows in the horizontal grid and a taller RecyclerView; landscape uses 2
        // rows and a shorter one.
        int spanCount = isPortrait ? 4 : 2;
        recyclerView.getLayoutParams().height = CommonUtils.dimenToPixelSize(
                isPortrait ? R.dimen.dp_210 : R.dimen.dp_110);
        GridLayoutManager layoutManager;
        // The layout manager and its span lookup are created on the first call only; later calls,
        // such as after a rotation, just change the span count.
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false);
            // Position 26 is the delete key and the only position past 25. In portrait it fills
            // the third and fourth rows of the last column; in landscape it fills the whole last
            // column.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the delete key takes two cells
                    return position > 25 ? 2 : 1;
                }
            });
        } else {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(spanCount);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Old decorations are removed so that repeated calls do not stack spacing.
        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // The second argument is 28 divided by the span count, truncated: 7 in portrait, 14 in
        // landscape.
        recyclerView.addItemDecoration(
                new KeyBoardItemDecoration(spanCount, (int) (28.0f / spanCount), CommonUtils.dimenToPixelSize(R.dimen.dp_40)));
        // Key order depends on orientation, so the data is reloaded; the enabled letters live in
        // the adapter's separate list and are kept.
        adapter.replaceData(getChar());
    }

    public void replaceKeys(List<Character> characters) {
        // Sets exactly which letters are selectable; letters not in the list render disabled, and
        // the delete key is unaffected.
        adapter.replaceEnabledChars(characters);
    }

    public void setKeyBoardShown(boolean show) {
        // Showing always starts from empty input, even when the keyboard is already visible.
        if (show) {
            clearInput();
        }
        // Animates only on a real visibility change, so repeated calls don't restart the
        // animation. A running hide still leaves the view VISIBLE, so a show then animates too.
        if (show && (getVisibility() != View.VISIBLE || animator.isHiding())) {
            animator.animate(true);
        } else if (!show && getVisibility() == View.VISIBLE) {
            animator.animate(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            // Hides before notifying, so the listener runs with the hide already started.
            setKeyBoardShown(false);
            if (keyBoardClickListener != null) {
                keyBoardClickListener.onBackClicked();
            }
        }
    }

    public void setOnKeyBoardClick(OnKeyBoardClickListener listener) {
        this.keyBoardClickListener = listener;
    }

    /**
     * onContentChanged gets the full typed string after each change, or an empty string after a
     * clear; onBackClicked fires after the back view starts hiding the keyboard.
     */
    public interface OnKeyBoardClickListener {
        void onContentChanged(String content);

        void onBackClicked();
    }
}
