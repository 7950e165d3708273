package com.selvavik.control.dynamic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The looping picker: scrolling past the first item wraps to the last one unless looping is off. */
@RunWith(RobolectricTestRunner.class)
public class HbPickViewTest {

    @Test
    public void scrollingAboveTheFirstItemWrapsOnlyWhenLooping() {
        HbPickView picker = new HbPickView(RuntimeEnvironment.getApplication());
        picker.setDataSource(new PickerDataSource<String>() {
            private final String[] items = {"A", "B", "C", "D", "E"};

            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public String getItem(int id) {
                return items[id];
            }

            @Override
            public int indexOf(String item) {
                return java.util.Arrays.asList(items).indexOf(item);
            }
        });
        picker.setCurrentItem(1);
        picker.totalScrollY = (int) (-2 * picker.itemHeight);
        assertEquals(4, picker.getCurrentItem());
        picker.setLoop(false);
        assertEquals(0, picker.getCurrentItem());
        picker.totalScrollY = (int) (2.4f * picker.itemHeight);
        assertEquals(3, picker.getCurrentItem());
    }
}
