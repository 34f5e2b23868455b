package app.clockstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.Request;
import com.lib.request.ServerUrls;
import com.p.launcher.widget.custom.WidgetStyleAdapter;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;
import com.welrovan.plauncher.R;

import sa.FreeStyleWidgetView;
import ua.FreeStyleHelper;

/** Clock-style list screen of one free-style widget: the served styles; a tapped style is applied, or downloaded first. */
public class StyleFragment extends Fragment {
    /** The folder (under PrefUtils.getDirectory) that holds the downloaded styles. */
    public static final String DIR = "clock_free_style";
    public FreeStyleWidgetView widgetView;
    public View loadingView;

    /** Opens the style list of the widget over its activity. */
    public static void open(FreeStyleWidgetView widgetView) {
        StyleFragment fragment = new StyleFragment();
        fragment.widgetView = widgetView;
        ((FragmentActivity) widgetView.getContext()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, DIR).addToBackStack(DIR).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_style_sheet, container, false);
        RecyclerView list = view.findViewById(R.id.style_list);
        loadingView = view.findViewById(R.id.style_progress);
        StyleAdapter adapter = new StyleAdapter(this, list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        Request.Companion.requestNodeData(requireContext(), ServerUrls.host("res.example"), DIR, DIR,
                WidgetStyleAdapter.callback(list, adapter.styles, 0), ClockFreeStyleBean.class);
        return view;
    }

    /** The widget takes the downloaded style and the list closes. */
    public void applyStyle(String name) {
        FreeStyleHelper.setStyleName(requireContext(), widgetView.widgetId, name);
        widgetView.updateStyle();
        getParentFragmentManager().popBackStack();
    }
}
