package dk.brarono.beoplay.activities;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.viewmodels.add_device.DeviceSettingsViewModel;

import unnamed.ProductSettingsStartTask;

/**
 * The settings screen's listener for the Bonjour search of a Wi-Fi product: a found service gives
 * the screen its BNR client, and product info loads once the end animation has run; a failed
 * search offers the retry dialog.
 */
public class UserProductSettingsServiceListener implements BeoBonjourServiceProvider.BeoServiceListener
{
	private final UserProductSettingsActivity activity;

	UserProductSettingsServiceListener(UserProductSettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBeoServiceFound(BeoBonjourService beoBonjourService)
	{
		activity.bonjourService = beoBonjourService;
		activity.bnrClient = new BNRProductClient(beoBonjourService.getBeoDeviceInfo());
		// The name page gets the client so it can save to the device. The null check covers view
		// models not being set up.
		final DeviceSettingsViewModel deviceSettingsViewModel = activity.getViewModel(UserProductSettingsActivity.SettingsType.NAME);
		if (deviceSettingsViewModel != null)
		{
			deviceSettingsViewModel.setBnrClient(activity.bnrClient);
		}
		// Product info loads only after the end animation. By then bonjourService and bnrClient
		// are set, which loadProductInfo requires.
		activity.runAfterEndAnimation(ProductSettingsStartTask.create(this));
	}

	@Override
	public void onSearchingForBeoServiceFailed(BeoBonjourServiceProvider.Error error)
	{
		Logger.debug(getClass(), "Searching for bonjour device failed with error: " + error);
		if (error.hasThrowable())
		{
			error.getThrowable().printStackTrace();
		}
		// On failure, progress is hidden first and then the retry dialog is offered.
		activity.hideProgress();
		activity.showBonjourUnavailableDialog();
	}

	public static void startSettings(UserProductSettingsServiceListener listener)
	{
		listener.activity.loadProductInfo();
	}
}
