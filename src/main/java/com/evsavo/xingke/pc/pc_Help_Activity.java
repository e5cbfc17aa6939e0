package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Faq;
import com.evsavo.pojo.Question;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心-》关于学科-》常见问题
 */

public class pc_Help_Activity extends AppCompatActivity {
    /**
     * Help screen: question groups, each with its own list of answers.
     */
    Context mContext = this;
    RecyclerView rv;
    /**
     * Built when the field is initialised, before onCreate, so it must not depend on views.
     */
    RecyclerViewAdapter adapter = new RecyclerViewAdapter();
    List<Question> list_question = new ArrayList<Question>();
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{4539, 4540, 4541});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View view);

    public native void hotline(View view);

    /**
     * Fetches the question groups off the main thread.
     */
    class dogetHelpList extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{4885, 4886, 4887, 4888});
        }

        /**
         * The type is raw, so only the Object signatures are called by the framework.
         */
        @Override
        protected native Object doInBackground(Object[] configt);

        protected native String doInBackground(String... configt);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }

    /**
     * Outer list. Each row shows a title and a RecyclerView nested inside it.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{4145, 4146, 4147, 4148, 4149});
        }

        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt);

        public native RecyclerViewAdapter.Viewholder onCreateViewHolder_2(ViewGroup paramViewGroup, int paramInt);

        public native void onBindViewHolder(RecyclerView.ViewHolder paramViewholder, int paramInt);

        public native void onBindViewHolder(RecyclerViewAdapter.Viewholder paramViewholder, int paramInt);

        public native int getItemCount();

        /**
         * findViewById returns null if the row layout lacks either id.
         */
        class Viewholder extends RecyclerView.ViewHolder {
            TextView tv_title;
            RecyclerView rv;

            public Viewholder(View itemview) {
                super(itemview);
                tv_title = (TextView) itemview.findViewById(R.id.item_rv_help_tv_title);
                rv = (RecyclerView) itemview.findViewById(R.id.item_rv_help_rv);
            }
        }
    }

    /**
     * Inner list of Faq entries for one group. It shows the list it was given.
     */
    class RecyclerViewAdapter_Item extends RecyclerView.Adapter {
        private List<Faq> list;

        static {
            fixHelper.fixfunc(new int[]{823, 824, 825, 826, 827});
        }

        public RecyclerViewAdapter_Item(List<Faq> list) {
            this.list = list;
        }

        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt);

        public native Viewholder onCreateViewHolder_2(ViewGroup paramViewGroup, int paramInt);

        public native void onBindViewHolder(RecyclerView.ViewHolder paramViewholder, int paramInt);

        public native void onBindViewHolder(Viewholder paramViewholder, int paramInt);

        public native int getItemCount();

        class Viewholder extends RecyclerView.ViewHolder {
            TextView tv;

            public Viewholder(View itemview) {
                super(itemview);
                tv = (TextView) itemview.findViewById(R.id.item_rv_question_tv);
            }
        }
    }
}
