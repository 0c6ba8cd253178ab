/*
 * Shows a list of literature entries. initView first copies the bundled pdf asset folder into
 * external storage, then fills a ListView with three fixed TestBean entries through a
 * CommonAdapter. The four view fields are package-visible because the binder in this package
 * assigns them directly.
 */
package com.ixtanex.openfire.reportdemo;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.TestBean;
import com.ixtanex.openfire.util.DevLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class WenXianActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv_wen_xian)
    ListView lvWenXian;
    CommonAdapter adapter;
    ArrayList<TestBean> beans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wen_xian;
    }

    @Override
    public void initView() {
        setTitle(this, "文献列表");
        beans = new ArrayList<>();
        // The copy runs on the calling thread, so it finishes before the adapter is set. The asset
        // folder pdf maps onto the jy directory itself, not onto a pdf folder inside jy.
        copyAssets(this, "pdf", Environment.getExternalStorageDirectory().getPath() + "/jy");
        TestBean bean1 = new TestBean();
        bean1.setOne("腹部B超联合甲胎蛋白对肝细胞癌的诊断效果");
        bean1.setTwo("来源: 实用癌症杂志");
        bean1.setThree("日期:2016年3月第31券第3期");
        TestBean bean2 = new TestBean();
        bean2.setOne("高尔基体蛋白73联合甲胎蛋白在原发性肝癌诊断中的应用");
        bean2.setTwo("来源: 肝脏");
        bean2.setThree("日期:2016年1月第21券第1期");
        TestBean bean3 = new TestBean();
        bean3.setOne("现阶段医疗的综合考证");
        bean3.setTwo("来源: 实用医学杂志");
        bean3.setThree("日期:2016年第32券第3期");
        beans.add(bean1);
        beans.add(bean2);
        beans.add(bean3);
        // convert puts the three text fields of each bean, in order, into the title, source and
        // date views of item_wen_xian.
        lvWenXian.setAdapter(adapter = new CommonAdapter<TestBean>(this, beans, R.layout.item_wen_xian) {
            @Override
            public void convert(ViewHolder holder, TestBean o) {

                holder.setText2(R.id.tv_wenxian, o.getOne());
                holder.setText2(R.id.tv_wenxian_source, o.getTwo());
                holder.setText2(R.id.tv_wenxian_date, o.getThree());

            }
        });
        lvWenXian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Recursively copies an asset file or folder to the given path.
     */
    public void copyAssets(Context context, String oldPath, String newPath) {
        // A non-empty listing marks a folder. The folder is created with any missing parents, and
        // each child is copied by recursion, with "/" joining the names. For example, "pdf"
        // holding a.pdf becomes newPath/a.pdf. An empty listing is treated as a file, so an empty
        // folder also lands in that branch, where open fails.
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {
                InputStream is = context.getAssets().open(oldPath);
                try {
                    // The nested finally blocks close the output stream first and then the input
                    // stream, even when a read or write throws.
                    FileOutputStream fos = new FileOutputStream(new File(newPath));
                    try {
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        // read returns -1 at end of stream. Only byteCount bytes of each 1024-byte
                        // chunk are written, so a short last chunk adds no leftover bytes from the
                        // previous read.
                        while ((byteCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, byteCount);
                        }
                        DevLog.logDebug(newPath);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
