/*
 * Keeps the order's fields and each item as text, for example addItem("gem", "pack", 600, 2)
 * stores "gem/pack 600 x 2".
 */
package com.tendcloud.appcpa;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TalkingData's order: its fields and item lines, as its log shows them.
 */
public class Order {
	private final String orderId;
	private final int total;
	private final String currencyType;
	private final List<String> items = new ArrayList<String>();

	private Order(String orderId, int total, String currencyType) {
		this.orderId = orderId;
		this.total = total;
		this.currencyType = currencyType;
	}

	public static Order createOrder(String orderId, int total, String currencyType) {
		return new Order(orderId, total, currencyType);
	}

	public void addItem(String category, String name, int unitPrice, int amount) {
		items.add(category + "/" + name + " " + unitPrice + " x " + amount);
	}

	@Override
	public String toString() {
		return orderId + ", " + total + ", " + currencyType + ", " + items;
	}
}
