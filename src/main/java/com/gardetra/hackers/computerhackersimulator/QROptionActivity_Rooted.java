/*
 * Drives the red-text version of the tap-to-reveal code screen, using the activity_qr_option_root
 * layout. Each tap on either image button appends the next codeLines entry as a TextView in a
 * vertical LinearLayout and scrolls the surrounding ScrollView down. A single lineIndex is shared
 * by both handlers. Each button has its own counter, which the other button resets to 1. When a
 * button's counter is already 3, tapping it again makes the one accAlertView visible; nothing in
 * this class hides it afterwards.
 */
package com.gardetra.hackers.computerhackersimulator;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class QROptionActivity_Rooted extends AppCompatActivity {

    /**
     * Both buttons lead to this single accAlertView.
     */
    ImageView deniedView, accessView,accAlertView;
    /**
     * Counters rely on Java's default 0 and cap at 3. lineIndex points at the next entry and never
     * exceeds 37.
     */
    int accessClicks, deniedClicks, lineIndex = 0;
    ScrollView scrollView;

    /**
     * The 37 entries here (indices 0–36) must stay in step with the 37 checked in the click
     * handlers, or a tap will index past the end or leave entries unseen.
     */
    static String[] codeLines = {

            "struct group_info init_groups = { .usage = ATOMIC_INIT(2) };",
            "struct group_info *groups_alloc(int gidsetsize){\n\n" +
                    "\tstruct group_info *group_info;\n\n",
            "\tint nblocks;\n\n\tint i;",
            "\tnblocks = (gidsetsize + NGROUPS_PER_BLOCK - 1) / NGROUPS_PER_BLOCK;\n\n",

            "\t/* Make sure we always allocate at least one indirect block pointer */",

            "\tnblocks = nblocks ? : 1;\n\n",
            "\tgroup_info = kmalloc(sizeof(*group_info) + nblocks*sizeof(gid_t *), GFP_USER);\n\n" +
                    "\tif (!group_info)\n\n",
            "\t\treturn NULL;",
            "\tgroup_info->ngroups = gidsetsize;\n\n",
            "\tgroup_info->nblocks = nblocks;\n\n" +
                    "\tatomic_set(&group_info->usage, 1);",
            "\tif (gidsetsize <= NGROUPS_SMALL)\n\n" +
                    "\t\tgroup_info->blocks[0] = group_info->small_block;",
            "\telse {\n",
            "\n\t\tfor (i = 0; i < nblocks; i++) {\n\n",

            "\t\t\tgid_t *b;\n\n" +
                    "\t\t\tb = (void *)__get_free_page(GFP_USER);\n\n",

            "\t\t\tif (!b)\n\n" +
                    "\t\t\t\tgoto out_undo_partial_alloc;\n\n",
            "\t\t\tgroup_info->blocks[i] = b;\n\n\t\t}\n\n",
            "\t}\n\n" +
                    "\treturn group_info;",

            "out_undo_partial_alloc:\n\n" +
                    "\twhile (--i >= 0) {\n\n",
            "\t\tfree_page((unsigned long)group_info->blocks[i]);\n\n\t}\n\n",
            "\tkfree(group_info);\n\n",
            "\treturn NULL;\n\n}",
            "EXPORT_SYMBOL(groups_alloc);\n\n\n",
            "\nvoid groups_free(struct group_info *group_info)\n\n",
            "{\n\n\tif (group_info->blocks[0] != group_info->small_block) {\n\n",
            "\t\tint i;\n\n" +
                    "\t\tfor (i = 0; i < group_info->nblocks; i++)\n\n",
            "\t\t\tfree_page((unsigned long)group_info->blocks[i]);",

            "}\n\n\n" +
                    "\nEXPORT_SYMBOL(groups_free);\n\n",

            "\n\n" +
                    "/* export the group_info to a user-space array */\n\n",

            "static int groups_to_user(gid_t __user *grouplist,\n\n" +
                    "\t\t\t  const struct group_info *group_info)\n\n",
            "\n\tfor (i = 0; i < group_info->nblocks; i++) {\n\n",
            "\t\tunsigned int cp_count = min(NGROUPS_PER_BLOCK, count);\n\n" +
                    "\t\tunsigned int len = cp_count * sizeof(*grouplist);\n\n",
            "\n\n\t\tif (copy_to_user(grouplist, group_info->blocks[i], len))\n\n",
            "\t\t\treturn -EFAULT;\n\n\n\n",
            "\t\tgrouplist += NGROUPS_PER_BLOCK;\n\n" +
                    "\t\tcount -= cp_count;\n\n",
            "\t}\n\n" +
                    "\treturn 0;",

            "/* fill a group_info from a user-space array - it must be allocated already */\n" +
                    "\nstatic int groups_from_user(struct group_info *group_info,\n\n",
            "    gid_t __user *grouplist)\n\n" +
                    "{\n\n" +
                    "\tint i;\n\n"+
                    "\tunsign|"


    };

    @Override

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fullscreen window flag is applied before setContentView.
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // All ids fetched below must exist in this layout; a missing one makes findViewById return
        // null.
        setContentView(R.layout.activity_qr_option_root);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        try {
            defaultDisplay.getRealSize(point);
        } catch (NoSuchMethodError unused) {
            defaultDisplay.getSize(point);
        }
        deniedView = findViewById(R.id.denied);
        accessView = findViewById(R.id.access);
        accAlertView = findViewById(R.id.acc_alert);
        scrollView = findViewById(R.id.scroll);

        // Final so the listeners can reach it; children accumulate one per shown entry.
        final LinearLayout linearLayout = findViewById(R.id.linear_text);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        deniedView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A denied tap puts accessClicks back to 1. Example: access taps bring
                // accessClicks to 2, then one denied tap sets it to 1. A later access tap then
                // needs two more taps (1→2→3) before the third one shows the alert.
                accessClicks = 1;
                if (deniedClicks == 3) {
                    // The alert is shown whichever button reaches its threshold.
                    accAlertView.setVisibility(View.VISIBLE);
                } else {
                    deniedClicks++;
                }

                // Wraps once the last entry, index 36, has been shown. The wrapping tap adds no
                // text and restarts at 1, so index 0 never reappears.
                if (lineIndex == 37) {
                    lineIndex = 1;
                } else {

                    TextView textView = new TextView(QROptionActivity_Rooted.this);
                    textView.setText(codeLines[lineIndex]);
                    // Red text is what sets this screen apart in the added lines.
                    textView.setTextColor(Color.RED);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.addView(textView);
                    // Requests a scroll to the bottom so the latest line stays on screen.
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    lineIndex++;
                }
            }
        });
        // Same flow as the denied listener, with accessClicks counted and deniedClicks reset.
        accessView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deniedClicks = 1;
                if (accessClicks == 3) {
                    accAlertView.setVisibility(View.VISIBLE);
                } else {
                    accessClicks++;
                }

                if (lineIndex == 37) {
                    lineIndex = 1;
                } else {

                    TextView textView = new TextView(QROptionActivity_Rooted.this);
                    textView.setText(codeLines[lineIndex]);
                    textView.setTextColor(Color.RED);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.addView(textView);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    lineIndex++;
                }
            }
        });

    }


}
