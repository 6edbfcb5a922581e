/*
 * Lists the programs of a plan, one row per program, each with a thumbnail, the first exercise's
 * title and a week-and-step label. The constructor precomputes the step numbers: the count
 * restarts at 1 whenever a program's weeks value differs from the previous program's and otherwise
 * counts up. Only adjacent programs are compared. Rows before currentIndex are drawn in
 * half-transparent white and the rest in white.
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.TextViewHelvetical;
import com.ixravio.descentegym.view.TextViewKoPubLight;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlanProgramAdapter extends BaseAdapter {
    Context context;
    PlanItem plan;
    int currentIndex;
    ArrayList<String> steps;

    public PlanProgramAdapter(Context context, PlanItem plan, int currentIndex) {
        this.context = context;
        this.plan = plan;
        this.currentIndex = currentIndex;

        steps = new ArrayList<>();
        int count = 1;
        // Example: weeks 1,1,1,2,2 give steps 1,2,3,1,2, while weeks 1,2,1 give 1,1,1 because each
        // program is compared only with the one before it.
        for (int i = 0; i < plan.getList_program().size(); i ++) {
            if (i == 0) {
                steps.add(count + "");
            } else {
                if (plan.getList_program().get(i).getWeeks().equals(plan.getList_program().get(i - 1).getWeeks())) {
                    count++;
                    steps.add(count + "");
                } else {
                    count = 1;
                    steps.add(count + "");
                }
            }
        }
    }

    /**
     * Returns the precomputed step label; positions outside the program list throw.
     */
    public String getStep(int pos) {
        return steps.get(pos);
    }

    @Override
    public int getCount() {
        return plan.getList_program().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.plan_program_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProgramItem mDay = plan.getList_program().get(position);
        // Label order is the weeks value, the week string, a space, the step string, then the step
        // number. For weeks 2 and step 3, it shows 2 followed by the week text, then the step text
        // followed by 3.
        holder.tvSteps.setText(mDay.getWeeks() + context.getString(R.string.week) + " " + context.getString(R.string.step) + steps.get(position));
        // Each program needs at least one exercise; the first exercise's title names the row.
        holder.tvName.setText(mDay.getList_exercise().get(0).getTitle());
        Picasso.with(context).load(ServerUrlRewriter.rewriteToSecureUrl(mDay.getImage_thumb_url())).into(holder.exerciseThumb);

        // Rows at or after currentIndex are full white and earlier ones are dimmed. With
        // currentIndex 2, rows 0 and 1 are dimmed and rows from 2 on are white.
        if (currentIndex <= position) {
            holder.tvSteps.setTextColor(Color.WHITE);
            holder.tvName.setTextColor(Color.WHITE);
        } else {
            // half-transparent white
            holder.tvSteps.setTextColor(0x7FFFFFFF);
            // An alpha byte of 0x7F is 127 of 255, just under 50% opacity, over full white RGB.
            holder.tvName.setTextColor(0x7FFFFFFF);
        }

        return convertView;
    }

    /**
     * ButterKnife.bind fills the three fields from the row view. The fields must not be private
     * for that binding to assign them.
     */
    class ViewHolder {

        ImageView exerciseThumb;

        TextViewKoPubLight tvSteps;

        TextViewHelvetical tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
