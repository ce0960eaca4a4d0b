// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: only the members that the app
// calls, serving a local placeholder banner; nothing goes over the network.
package com.qq.e.comm.util;

/**
 * Why a load failed. The app only passes it on unread, so the stand-in carries nothing.
 */
public class AdError {
}
