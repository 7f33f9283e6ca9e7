/*
 * A Robolectric test of ImageAdapter. It checks which change notifications setList and append
 * send, that a bound holder loads its item's picture, and that a row click reaches the
 * OnItemClickListener with its position and item. The observer and the listener both write into
 * one StringBuilder, so the order of all events is asserted as a single string.
 */
package com.prinetix.www.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prinetix.www.bean.ArticleItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    private static List<ArticleItemView> items(int count) {
        List<ArticleItemView> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new ArticleItemView());
            items.get(i).setPicPath("http://localhost/" + i + ".gif");
        }
        return items;
    }

    @Test
    public void gridShowsPicturesInsertsRangesAndGivesClicks() {
        final StringBuilder events = new StringBuilder();
        ImageAdapter adapter = new ImageAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.append("changed;");
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.append("inserted ").append(positionStart).append(',').append(itemCount).append(';');
            }
        });
        adapter.setOnItemClickListener((position, item, view) -> events.append("click ").append(position).append(' ').append(item.getPicPath()));
        adapter.setList(items(2));
        adapter.append(items(3));
        adapter.append(items(0));
        // setList gives a full change; appending three items after two gives an insert starting at
        // 2 with a count of 3; appending none gives a full change rather than an empty insert.
        assertEquals("changed;inserted 2,3;changed;", events.toString());

        // A real activity gives the RecyclerView a window, so layout and binding happen once the
        // looper is idled.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(1);
        // The Drawee controller's string form names the requested URI, which shows that position 1
        // was bound to item 1's picture.
        assertTrue(holder.expression.getController().toString().contains("http://localhost/1.gif"));
        holder.itemView.performClick();
        assertTrue(events.toString().endsWith("click 1 http://localhost/1.gif"));
    }
}
