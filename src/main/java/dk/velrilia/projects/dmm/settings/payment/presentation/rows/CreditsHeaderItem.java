package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.content.res.Resources;
import android.view.View;

import com.velrilia.ticketing.data.entity.payment.CreditsAccount;

import dk.velrilia.projects.dmm.binding.PlainItemBinding;
import dk.velrilia.projects.dmm.common.presentation.view.ViewAction;
import dk.velrilia.projects.dmm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreditsHeaderItem extends com.e.a.d_2<PlainItemBinding> {
	private final ExpirationFormatter formatter;
	private List<CreditsAccount> accounts;
	private final ViewAction<View> visibilityHelper;

	public CreditsHeaderItem(List<CreditsAccount> accounts, ExpirationFormatter formatter, ViewAction<View> visibilityHelper) {
		this.accounts = accounts;
		this.formatter = formatter;
		this.visibilityHelper = visibilityHelper;
	}

	private int totalAvailableAmount() {
		int total = 0;
		for(int i = 0; i < accounts.size(); i++) {
			total += accounts.get(i).availableAmount();
		}

		return total;
	}

	@Override
	public void a(com.e.a.i<PlainItemBinding> holder) {
		visibilityHelper.unbind(holder.n.rootView);
		super.a(holder);
	}

	@Override
	public void a(final PlainItemBinding binding, int position) {
		Resources resources = binding.titleView.getResources();

		binding.titleView.setText(String.format(
				resources.getString(R.string.choose_payment_method_type_credit),
				Integer.toString(totalAvailableAmount())
		));

		String description = "";
		if(accounts.size() > 0) {
			CreditsAccount first = accounts.get(0);
			String expiration = formatter.format(first.expiresAt());

			description = String.format(
					resources.getString(R.string.choose_payment_method_type_expiration),
					String.valueOf(first.availableAmount()),
					expiration
			);
		}

		binding.descriptionView.setText(description);

		visibilityHelper.bind(binding.rootView);

		android.support.v4.c.a.a_2.a(
				android.support.v4.c.a.a_2.f(binding.iconView.getDrawable()).mutate(),
				android.support.v4.b.a_2.c(binding.rootView.getContext(), R.color.primary)
		);
	}

	public void setAccounts(List<CreditsAccount> accounts) {
		this.accounts = new ArrayList<>(accounts);
		Collections.sort(this.accounts, CreditsAccount.EXPIRATION_COMPARATOR_ASC);

		this.e();
	}

	@Override
	public int c() {
		return R.layout.row_credits_account_header;
	}
}
