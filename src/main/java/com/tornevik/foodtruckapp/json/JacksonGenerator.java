/*
 * Builds the JSON text sent for a DriveInfo. generateDriveInfoJson uses the injected ObjectMapper
 * to create an object holding a "preferences" object and an "orders" array, calls
 * generateOrderNode once per order, and returns the tree as a string.
 */
package com.tornevik.foodtruckapp.json;

import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.models.DriveInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collections;

public class JacksonGenerator {

	private final ObjectMapper mapper;

	public JacksonGenerator(ObjectMapper mapper) {
		this.mapper = mapper;
	}

	public String generateDriveInfoJson(DriveInfo driveInfo) {
		ObjectNode result = mapper.createObjectNode();
		ObjectNode preferences = mapper.createObjectNode();
		// A null driveInfo still yields the full shape: "city" is written as JSON null, both flags
		// as false, and "orders" as an empty array.
		preferences.put("city", driveInfo != null ? driveInfo.getCity() : null);
		preferences.put("news_push_enabled", driveInfo != null ? driveInfo.isNewsPushEnabled() : false);
		preferences.put("truck_push_enabled", driveInfo != null ? driveInfo.isTruckPushEnabled() : false);
		result.set("preferences", preferences);
		ArrayNode orders = mapper.createArrayNode();
		for (Order order : (driveInfo != null ? driveInfo.getOrders() : Collections.<Order> emptyList())) {
			orders.add(generateOrderNode(order));
		}
		result.set("orders", orders);
		return result.toString();
	}

	private ObjectNode generateOrderNode(Order order) {
		ObjectNode result = mapper.createObjectNode();
		result.put("date", order.getDate());
		result.put("finished", order.getFinished());
		return result;
	}
}
