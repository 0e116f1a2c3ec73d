/*
 * Builds a collapsible panel: a header row of text cells or title/content pairs ending in a down
 * arrow, and a body of grid rows or single items that a header click shows or hides. setParams
 * must come first with nonzero sizes; it clears both areas and resets the counters, and the add
 * methods then append in call order. The header methods share columnIndex to put the arrow after
 * the itemsPerRow-th cell. The grid methods share gridItemCount and currentRow to split cells into
 * rows of columnsPerRow, and attach the last row when totalItems is reached.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.DensityUtil;

public class CustomExpandableLinearLayout extends LinearLayout {

    /**
     * Sizes from setParams; if any of them is zero, setInfoLinearLayout, addPairItem and
     * addGridItem return without adding anything.
     */
    private int totalItems, itemsPerRow, columnsPerRow;

    /**
     * columnIndex counts header cells since setParams. itemMargin is the end padding of non-first
     * header cells and the top margin of grid cells.
     */
    private int columnIndex, itemMargin;

    /**
     * Grid cells added since setParams; compared with totalItems to know when the last row must be
     * attached.
     */
    private int gridItemCount;

    private Context context;

    private LinearLayout headerLayout, itemLayout;
    /**
     * currentRow is the grid row being filled; it is attached when the next row starts or when the
     * final item arrives. singleRow is the latest pair-item wrapper.
     */
    private LinearLayout currentRow, singleRow;

    private OnItemClickListener itemClickListener;
    /**
     * Arrow made by the most recent createArrow call; setExpanded rotates only this one.
     */
    private ImageView arrowImage;

    public CustomExpandableLinearLayout( Context context ) {
        super( context );
        init( context );
    }

    public CustomExpandableLinearLayout( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context );
    }

    public CustomExpandableLinearLayout( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    private void init( Context context ) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflates with this view as root, so the layout's views become children here; this must
        // run before bindViews can find them.
        inflater.inflate( R.layout.custom_expandable_linear, this  );

        itemMargin = DensityUtil.toPixel( this.context.getResources().getDimension( R.dimen._1 ) );

        bindViews();
    }

    private void bindViews() {
        headerLayout = findViewById( R.id.infoLinearLayout );
        itemLayout = findViewById( R.id.itemExpandableLinearLayout );

        // The listener runs before the toggle, so isExpanded() inside onItemClick still reports
        // the state from before the click.
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( itemClickListener != null ) {
                    itemClickListener.onItemClick();
                }

                if (itemLayout.getVisibility() == View.VISIBLE) {
                    setExpanded(false);
                } else {
                    setExpanded(true);
                }
            }
        });
    }

    /**
     * Resets the counters and row references and empties both areas, so a new fill starts again at
     * column 1 and row 1.
     */
    public void setParams( int itemsPerRow, int columnsPerRow, int totalItems ) {
        this.itemsPerRow = itemsPerRow;
        this.columnsPerRow = columnsPerRow;
        this.totalItems = totalItems;

        columnIndex = 0;
        gridItemCount = 0;
        currentRow = null;
        singleRow = null;

        headerLayout.removeAllViews();
        itemLayout.removeAllViews();
    }

    /**
     * 判断设置参数是否都成功
     */
    private boolean checkParams() {
        try {
            // A size that is still zero (for example when setParams was never called) is reported
            // by printing a stack trace, and the method returns false instead of throwing.
            if ( itemsPerRow == 0 || totalItems == 0 || columnsPerRow == 0 ) {
                throw new NullPointerException( "请检查setParams()是否都已调用！" );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void setInfoLinearLayout( CharSequence textValue ) {

        if ( !checkParams() ) {
            return;
        }

        columnIndex ++;

        TextView textView = new AppCompatTextView( context );
        // Width 0, MATCH_PARENT height (-1) and weight 1 make the header cells share the row width
        // equally.
        LinearLayout.LayoutParams params = new LayoutParams(0, -1, 1.0f );
        textView.setLayoutParams( params );

        textView.setTextColor( context.getResources().getColor( R.color._333333 ) );

        textView.setMaxLines( 1 );

        // 自动缩放文字
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration( textView, 6, 14, 1, TypedValue.COMPLEX_UNIT_SP );

        textView.setText( textValue );

        if( columnIndex == 1 ) {
            textView.setGravity(Gravity.START | Gravity.CENTER );
        } else {
            textView.setPadding( 0, 0, itemMargin, 0 );
            textView.setGravity( Gravity.END | Gravity.CENTER );
        }

        // Only the cell whose count equals itemsPerRow is wrapped with the arrow in a weighted
        // container. With itemsPerRow 3, the third call adds text plus arrow.
        if ( columnIndex == itemsPerRow ) {
            LinearLayout linearLayout = new LinearLayout( context );
            LayoutParams linearLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f );
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setLayoutParams( linearLayoutParams );

            linearLayout.addView( textView );
            linearLayout.addView( createArrow() );

            headerLayout.addView( linearLayout );
        } else {
            headerLayout.addView( textView );
        }
    }

    public void addPairItem( CharSequence title, CharSequence content ) {
        if ( !checkParams() ) {
            return;
        }

        columnIndex++;

        // Each pair gets its own weight-1 wrapper; singleRow is replaced on every call.
        singleRow = new LinearLayout( context );
        View itemView = View.inflate( context, R.layout.item_custom_expandable_linear, null );

        LayoutParams params = new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1.0f );
        singleRow.setLayoutParams( params );
        itemView.setLayoutParams( params );

        TextView titleTextView = itemView.findViewById(R.id.titleTextView);
        TextView infoTextView = itemView.findViewById(R.id.infoTextView);
        if ( columnIndex == 1 ) {
            titleTextView.setGravity(Gravity.START | Gravity.CENTER);
            infoTextView.setGravity(Gravity.START | Gravity.CENTER );

            // A weight sum equal to itemsPerRow gives each weight-1 pair an equal share of the
            // header.
            headerLayout.setWeightSum( itemsPerRow );
        } else {
            titleTextView.setPadding( 0, 0, itemMargin, 0 );
            infoTextView.setPadding( 0, 0, itemMargin, 0 );

            titleTextView.setGravity( Gravity.END | Gravity.CENTER );
            infoTextView.setGravity( Gravity.END | Gravity.CENTER );
        }

        // 自动缩放文字
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration( titleTextView, 6, 14, 1, TypedValue.COMPLEX_UNIT_SP );
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration( infoTextView, 6, 14, 1, TypedValue.COMPLEX_UNIT_SP );

        titleTextView.setText( title );
        infoTextView.setText( content );

        titleTextView.setTextColor( context.getResources().getColor( R.color._333333 ) );
        infoTextView.setTextColor( context.getResources().getColor( R.color._333333 ) );

        singleRow.addView( itemView );

        if ( columnIndex == itemsPerRow ) {
            LinearLayout linearLayout = new LinearLayout( context );
            LayoutParams linearLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f );
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setLayoutParams( linearLayoutParams );

            linearLayout.addView( singleRow );
            linearLayout.addView( createArrow() );

            headerLayout.addView( linearLayout );
        } else {
            headerLayout.addView( singleRow );
        }
    }

    /**
     * Each call makes a new arrow of fixed width and full row height and stores it in arrowImage
     * for setExpanded.
     */
    private View createArrow() {
        arrowImage = new ImageView( context );
        arrowImage.setImageResource( R.drawable.v_base_arrow_down );
        LayoutParams arrowParams = new android.widget.LinearLayout.LayoutParams( getResources().getDimensionPixelOffset( R.dimen._20 ), LayoutParams.MATCH_PARENT );
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        arrowImage.setLayoutParams( arrowParams );
        return arrowImage;
    }

    public void addGridItem( CharSequence itemTitle, CharSequence itemContent ) {
        if ( !checkParams() ) {
            return;
        }

        gridItemCount ++;

        // This is the position within the row as a remainder. With columnsPerRow 3, items 1, 2 and
        // 3 give 1, 2 and 0, so only the first column is start-aligned in addGridCell; with
        // columnsPerRow 1, every remainder is 0.
        int columnIndex = gridItemCount % columnsPerRow;

        // With fewer items than columns all items share one row, which is attached when
        // gridItemCount reaches totalItems.
        if ( totalItems < columnsPerRow) {
            if ( currentRow == null ) {
                currentRow = new LinearLayout( context );
            }
            addGridCell( itemTitle, itemContent, columnIndex );
            return;
        }

        // For 3 columns, items 1, 4 and 7 start a row, and the row just finished is attached
        // first. With totalItems 7, item 4 attaches row 1; item 7 attaches row 2 and starts row 3,
        // which addGridCell attaches because 7 equals totalItems.
        if ( (gridItemCount - 1) % columnsPerRow == 0 ) {
            if ( currentRow != null ) {
                itemLayout.addView( currentRow );
            }
            currentRow = new LinearLayout( context );
        }

        addGridCell( itemTitle, itemContent, columnIndex );
    }

    public boolean isExpanded() {
        return itemLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Rotation 180 turns the down arrow up while the body is shown, and 0 restores it.
     */
    public void setExpanded( boolean expanded ) {
        if (expanded) {
            itemLayout.setVisibility(View.VISIBLE);
            if ( arrowImage != null ) arrowImage.setRotation( 180 );
        } else {
            itemLayout.setVisibility(View.GONE);
            if ( arrowImage != null ) arrowImage.setRotation( 0 );
        }
    }

    private void addGridCell( CharSequence itemTitle, CharSequence itemContent, int columnIndex ) {
        View cellView = View.inflate( context, R.layout.item_custom_expandable_linear, null );
        LayoutParams params = new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1.0f );
        params.setMargins( 0, itemMargin, 0, 0 );
        cellView.setLayoutParams( params );

        TextView itemTitleTextView = cellView.findViewById( R.id.titleTextView );
        TextView itemContentTextView = cellView.findViewById( R.id.infoTextView );
        if ( columnIndex == 1 ) {
            itemTitleTextView.setGravity( Gravity.START );
            itemContentTextView.setGravity( Gravity.START  );
        } else {
            itemTitleTextView.setGravity( Gravity.END );
            itemContentTextView.setGravity( Gravity.END  );
        }
        itemTitleTextView.setText( itemTitle );
        itemContentTextView.setText( itemContent );

        currentRow.addView( cellView );
        // A weight sum of columnsPerRow keeps the cells equally wide even in a short last row: 2
        // cells in a 3-column row take two thirds.
        currentRow.setWeightSum( columnsPerRow );

        // Attaches the final row, even a partial one, because no later call will start a new row
        // that would attach it.
        if ( gridItemCount == totalItems ) {
            itemLayout.addView( currentRow );
        }
    }

    /**
     * Appends a title/content view straight to the body, skipping checkParams and the grid
     * counters. It lands before or after grid rows depending on when each row is attached.
     */
    public void addSingleItem( CharSequence title, CharSequence content) {
        View cellView = View.inflate( context, R.layout.item_single_custom_expandable_linear, null );

        TextView titleTextView = cellView.findViewById( R.id.vTitle );
        TextView contentTextView = cellView.findViewById( R.id.vContent );

        titleTextView.setText( title );
        contentTextView.setText( content );

        itemLayout.addView( cellView );
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setOnItemClickListener( OnItemClickListener listener ) {
        itemClickListener = listener;
    }

}
