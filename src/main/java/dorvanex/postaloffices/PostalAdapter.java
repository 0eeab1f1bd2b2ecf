/*
 * Binds a list of Model entries to a RecyclerView, one row per entry, using the postel_item
 * layout. HomeActivity creates a new adapter for each nonempty load result. ViewHolder looks up
 * the ten text views once per row, so binding only has to set their text.
 */
package dorvanex.postaloffices;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class PostalAdapter extends RecyclerView.Adapter<PostalAdapter.ViewHolder> {

    /**
     * Holds the caller's list without copying it. getItemCount and onBindViewHolder read it
     * directly, so it must not be null, and it must not change unless RecyclerView is notified.
     */
    private List<Model> offices;
    private Context context;


    public PostalAdapter(Context context, List<Model> offices) {
        this.offices = offices;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params but RecyclerView still attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.postel_item, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position is 0-based and below getItemCount, so get stays in range. Each of the ten
        // fields goes to its matching view, overwriting whatever a recycled row showed before.
        Model model = offices.get(position);
        Log.e(model.getName() + model.getBranchType() + model.getDeliveryStatus() + model.getTaluk() + model.getDistrict() + model.getDivision() + model.getCircle() + model.getRegion() + model.getState() + model.getCountry(), "");
        holder.tv_name.setText(model.getName());
        holder.tv_taluk.setText(model.getTaluk());
        holder.tv_branch.setText(model.getBranchType());
        holder.tv_del.setText(model.getDeliveryStatus());
        holder.tv_district.setText(model.getDistrict());
        holder.tv_div.setText(model.getDivision());
        holder.tv_circle.setText(model.getCircle());
        holder.tv_region.setText(model.getRegion());
        holder.tv_state.setText(model.getState());
        holder.tv_country.setText(model.getCountry());

    }

    @Override
    public int getItemCount() {
        return offices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_branch, tv_del, tv_taluk, tv_circle, tv_district, tv_div, tv_region, tv_state, tv_country;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_branch = itemView.findViewById(R.id.tv_branch);
            tv_del = itemView.findViewById(R.id.tv_del);
            tv_taluk = itemView.findViewById(R.id.tv_taluk);
            tv_circle = itemView.findViewById(R.id.tv_circle);
            tv_district = itemView.findViewById(R.id.tv_district);
            tv_div = itemView.findViewById(R.id.tv_div);
            tv_region = itemView.findViewById(R.id.tv_region);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_country = itemView.findViewById(R.id.tv_country);

        }
    }
}
