package com.bellalor.yubeitd.newtranscationtd.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.LinearLayout;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Device helpers of the trade screens.
 */
public class TradeUtils {

	/**
	 * The first IPv4 address of this device that is not a loopback address (sent as localIP at
	 * trade login), or "" when there is none.
	 */
	public static String getHostIP() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * setBackground from API 16, setBackgroundDrawable before.
	 */
	@SuppressWarnings("deprecation")
	public static void setBackground(LinearLayout layout, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			layout.setBackground(drawable);
		} else {
			layout.setBackgroundDrawable(drawable);
		}
	}
}
