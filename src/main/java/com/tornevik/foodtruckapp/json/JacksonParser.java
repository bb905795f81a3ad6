/*
 * Turns JSON responses read from an InputStream into the app's model objects. Each public
 * parse...Json method reads the whole stream into a tree with the shared ObjectMapper and steps
 * down to its root key. It then hands the result, or every entry under it, to a private per-node
 * method, and rethrows any IOException as a ParseException. Missing keys never throw: path()
 * returns a missing node, on which textValue gives null, asText gives "" and the numeric and
 * boolean readers give 0 or false. parseDirections instead takes an already parsed tree and
 * returns two display strings.
 */
package com.tornevik.foodtruckapp.json;

import static com.tornevik.foodtruckapp.utils.StringUtils.fromHtml;
import static com.tornevik.foodtruckapp.utils.StringUtils.join;

import android.content.res.Resources;
import android.util.Log;

import com.tornevik.foodtruckapp.dao.Country;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.dao.NewsEntry;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.init.InitInfo;
import com.tornevik.foodtruckapp.models.ApiResultInfo;
import com.tornevik.foodtruckapp.models.DriveInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class JacksonParser {

	private final ObjectMapper mapper;
	/**
	 * Only consulted for the device locale when picking translated init texts.
	 */
	private final Resources resources;

	public JacksonParser(ObjectMapper mapper, Resources resources) {
		this.mapper = mapper;
		this.resources = resources;
	}

	/**
	 * Expects an object keyed by language code, such as {"de":"...","en":"..."}. For "fr" with no
	 * "fr" key the German entry is returned, and if "de" is also absent asText gives an empty
	 * string.
	 */
	private String getTextByLanguage(JsonNode objectNode, String language) {
		return (objectNode.has(language)) ? objectNode.path(language).asText() : objectNode.path("de").asText();
	}

	public InitInfo parseInitInfoJson(InputStream stream) throws ParseException {
		try {
			JsonNode node = mapper.readTree(stream);
			InitInfo initInfo = new InitInfo();
			initInfo.setBlockingScreenEnabled(node.path("blocking_screen_enabled").asBoolean());
			// The language of the device's current locale, such as "en", selects which translation
			// of the blocking-screen title and text is stored.
			String language = resources.getConfiguration().locale.getLanguage();
			initInfo.setBlockingScreenTitle(getTextByLanguage(node.path("blocking_screen_title"), language));
			initInfo.setBlockingScreenText(getTextByLanguage(node.path("blocking_screen_text"), language));
			return initInfo;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public List<Country> parseCountriesJson(InputStream stream) throws ParseException {
		try {
			// iterator() yields element values whether "worldwide" holds an array or an object,
			// and a missing key gives a missing node whose iterator and size are empty, so the
			// result is an empty list.
			JsonNode node = mapper.readTree(stream).path("worldwide");
			Iterator<JsonNode> iterator = node.iterator();
			List<Country> countries = new ArrayList<Country>(node.size());
			while (iterator.hasNext()) {
				JsonNode entryNode = iterator.next();
				countries.add(parseCountryNode(entryNode));
			}
			return countries;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public List<Operator> parseOperatorsJson(InputStream stream) throws ParseException {
		try {
			// "operators" is read as an object keyed by something per operator. fields() walks its
			// entries in document order, and only each value is parsed, so the keys are dropped
			// and the id comes from the value's own "id" field.
			JsonNode node = mapper.readTree(stream).path("operators");
			Iterator<Entry<String, JsonNode>> iterator = node.fields();
			List<Operator> operators = new ArrayList<Operator>(node.size());
			while (iterator.hasNext()) {
				Entry<String, JsonNode> entry = iterator.next();
				operators.add(parseOperatorNode(entry.getValue()));
			}
			return operators;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public OperatorDetail parseOperatorDetailJson(InputStream stream) throws ParseException {
		try {
			JsonNode node = mapper.readTree(stream).path("operator");
			return parseOperatorDetailNode(node);
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public List<Truck> parseTrucksJson(InputStream stream) throws ParseException {
		try {
			// Same keyed-object layout as operators, here under "locations", with each value
			// parsed as a Truck.
			JsonNode node = mapper.readTree(stream).path("locations");
			Iterator<Entry<String, JsonNode>> iterator = node.fields();
			List<Truck> trucks = new ArrayList<Truck>(node.size());
			while (iterator.hasNext()) {
				Entry<String, JsonNode> entry = iterator.next();
				trucks.add(parseTruckNode(entry.getValue()));
			}
			return trucks;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public List<TruckEvent> parseEventsJson(InputStream stream) throws ParseException {
		try {
			// Same keyed-object layout again, under "events", with each value parsed as a
			// TruckEvent.
			JsonNode node = mapper.readTree(stream).path("events");
			Iterator<Entry<String, JsonNode>> iterator = node.fields();
			List<TruckEvent> truckEvents = new ArrayList<TruckEvent>(node.size());
			while (iterator.hasNext()) {
				Entry<String, JsonNode> entry = iterator.next();
				truckEvents.add(parseTruckEventNode(entry.getValue()));
			}
			return truckEvents;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public List<NewsEntry> parseNewsJson(InputStream stream) throws ParseException {
		try {
			// Here the root itself is the collection of news entries, with no wrapping key.
			JsonNode node = mapper.readTree(stream);
			Iterator<JsonNode> iterator = node.iterator();
			List<NewsEntry> newsEntries = new ArrayList<NewsEntry>(node.size());
			while (iterator.hasNext()) {
				JsonNode entryNode = iterator.next();
				newsEntries.add(parseNewsEntryNode(entryNode));
			}
			return newsEntries;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public List<HomeCity> parseCitiesJson(InputStream stream) throws ParseException {
		try {
			JsonNode node = mapper.readTree(stream);
			// Cities sit under "cities", and a missing or empty key yields an empty list.
			JsonNode citiesNode = node.path("cities");
			List<HomeCity> homeCities = new ArrayList<HomeCity>(node.size());
			Iterator<JsonNode> iterator = citiesNode.iterator();
			while (iterator.hasNext()) {
				homeCities.add(parseCityNode(iterator.next()));
			}
			return homeCities;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public ApiResultInfo parseApiResultInfoJson(InputStream stream) throws ParseException {
		try {
			JsonNode node = mapper.readTree(stream);
			return parseApiResultInfoNode(node);
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	public DriveInfo parseDriveInfoJson(InputStream stream) throws ParseException {
		try {
			DriveInfo driveInfo = new DriveInfo();
			JsonNode node = mapper.readTree(stream);
			// Writes the entire received tree to the debug log under the tag "CDEBUG".
			Log.d("CDEBUG", node + "");
			JsonNode preferencesNode = node.path("preferences");
			// textValue and booleanValue are strict about type. A missing city gives null, and a
			// flag sent as the string "true" gives false, unlike the asBoolean calls used
			// elsewhere.
			driveInfo.setCity(preferencesNode.path("city").textValue());
			driveInfo.setNewsPushEnabled(preferencesNode.path("news_push_enabled").booleanValue());
			driveInfo.setTruckPushEnabled(preferencesNode.path("truck_push_enabled").booleanValue());
			List<Order> orders = new ArrayList<Order>(node.size());
			// Each element under "orders" goes through parseOrderNode. A missing key still sets an
			// empty list, never null.
			JsonNode ordersNode = node.path("orders");
			Iterator<JsonNode> iterator = ordersNode.iterator();
			while (iterator.hasNext()) {
				orders.add(parseOrderNode(iterator.next()));
			}
			driveInfo.setOrders(orders);
			return driveInfo;
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	private Country parseCountryNode(JsonNode entryNode) {
		Country country = new Country();
		country.setLanguage(entryNode.path("language").textValue());
		country.setId(entryNode.path("country").textValue());
		country.setName(entryNode.path("country_name").textValue());
		country.setUrl(entryNode.path("url").textValue());
		return country;
	}

	private Operator parseOperatorNode(JsonNode entry) {
		Operator operator = new Operator();
		operator.setId(entry.path("id").textValue());
		operator.setName(fromHtml(entry.path("name").textValue()));
		// asBoolean is lenient: true, a non-zero number or the string "true" all give true, and
		// anything else, including a missing key, gives false.
		operator.setApproved(entry.path("approved").asBoolean());
		operator.setNameShort(fromHtml(entry.path("name_short").textValue()));
		operator.setRegion(entry.path("region").textValue());
		operator.setOffer(fromHtml(entry.path("offer").textValue()));
		operator.setTextColor(entry.path("color_text").textValue());
		operator.setLogoUrl(entry.path("logo_url").textValue());
		operator.setLogoBackground(entry.path("logo_background").textValue());
		// Tag elements are collected in order and passed to join with a comma, so the operator
		// stores a single tags string. A non-text element contributes a null entry.
		JsonNode tagsJson = entry.path("tags");
		List<String> tags = new ArrayList<String>();
		Iterator<JsonNode> iterator = tagsJson.iterator();
		while (iterator.hasNext()) {
			tags.add(iterator.next().textValue());
		}
		operator.setTags(join(",", tags));
		return operator;
	}

	private OperatorDetail parseOperatorDetailNode(JsonNode entry) {
		OperatorDetail operator = new OperatorDetail();
		operator.setId(entry.path("id").textValue());
		operator.setDescription(fromHtml(entry.path("description").textValue()));
		operator.setDescriptionLong(fromHtml(entry.path("description_long").textValue()));
		operator.setWebsite(entry.path("website").textValue());
		operator.setWebsiteUrl(entry.path("website_url").textValue());
		operator.setFacebook(entry.path("facebook").textValue());
		operator.setFacebookUrl(entry.path("facebook_url").textValue());
		operator.setTwitter(entry.path("twitter").textValue());
		operator.setTwitterUrl(entry.path("twitter_url").textValue());
		operator.setEmail(entry.path("email").textValue());
		operator.setPhone(entry.path("phone").textValue());
		operator.setPremium(entry.path("premium").asBoolean());
		JsonNode impressionsJson = entry.path("impressions");
		List<String> impressions = new ArrayList<String>();
		Iterator<JsonNode> iterator = impressionsJson.iterator();
		while (iterator.hasNext()) {
			impressions.add(iterator.next().textValue());
		}
		operator.setImpressions(join(",", impressions));
		return operator;
	}

	private Truck parseTruckNode(JsonNode entry) {
		Truck truck = new Truck();
		truck.setId(entry.path("id").textValue());
		truck.setOperatorId(entry.path("operator_id").textValue());
		truck.setStartDate(entry.path("start_date").textValue());
		truck.setEndDate(entry.path("end_date").textValue());
		// asDouble also converts numeric strings, so "52.5" gives 52.5. Absent or unparsable
		// coordinates become 0.0, not an error.
		truck.setLatitude(entry.path("latitude").asDouble());
		truck.setLongitude(entry.path("longitude").asDouble());
		truck.setSoldOut(entry.path("sold_out").asBoolean());
		truck.setName(entry.path("name").textValue());
		truck.setDescription(entry.path("description").textValue());
		truck.setStreet(entry.path("street").textValue());
		truck.setNumber(entry.path("number").textValue());
		truck.setZipcode(entry.path("zipcode").textValue());
		truck.setCity(entry.path("city").textValue());
		truck.setSponsor(entry.path("sponsor").textValue());
		truck.setIconUrl(entry.path("icon_url").textValue());
		return truck;
	}

	private TruckEvent parseTruckEventNode(JsonNode entry) {
		TruckEvent truckEvent = new TruckEvent();
		truckEvent.setId(entry.path("id").textValue());
		truckEvent.setName(entry.path("name").textValue());
		truckEvent.setNameShort(entry.path("name_short").textValue());
		truckEvent.setDescription(fromHtml(entry.path("description").textValue()));
		truckEvent.setIconUrl(entry.path("icon_url").textValue());
		JsonNode impressionsJson = entry.path("impressions");
		List<String> impressions = new ArrayList<String>(impressionsJson.size());
		// JsonNode is Iterable, so the for-each walks array elements directly. A missing
		// "impressions" or "operators" key simply adds nothing before joining.
		for (JsonNode entryJson : impressionsJson) {
			impressions.add(entryJson.textValue());
		}
		truckEvent.setImpressions(join(",", impressions));
		JsonNode operatorsJson = entry.path("operators");
		List<String> operators = new ArrayList<String>(operatorsJson.size());
		for (JsonNode entryJson : operatorsJson) {
			operators.add(entryJson.textValue());
		}
		truckEvent.setOperators(join(",", operators));
		truckEvent.setStartDate(entry.path("start_date").textValue());
		truckEvent.setEndDate(entry.path("end_date").textValue());
		truckEvent.setLatitude(entry.path("latitude").asDouble());
		truckEvent.setLongitude(entry.path("longitude").asDouble());
		truckEvent.setSoldOut(entry.path("sold_out").asBoolean());
		// Location fields are read from keys with a "loc_" prefix, unlike the plain keys used for
		// trucks.
		truckEvent.setLocationName(entry.path("loc_name").textValue());
		truckEvent.setLocationStreet(entry.path("loc_street").textValue());
		truckEvent.setLocationNumber(entry.path("loc_number").textValue());
		truckEvent.setLocationZipcode(entry.path("loc_zipcode").textValue());
		truckEvent.setLocationCity(entry.path("loc_city").textValue());
		truckEvent.setLocationSponsor(entry.path("loc_sponsor").textValue());
		return truckEvent;
	}

	private NewsEntry parseNewsEntryNode(JsonNode entry) {
		NewsEntry news = new NewsEntry();
		news.setTitle(fromHtml(entry.path("title").textValue()));
		news.setHeadline(fromHtml(entry.path("headline").textValue()));
		news.setDescription(fromHtml(entry.path("description").textValue()));
		news.setExcerpt(fromHtml(entry.path("excerpt").textValue()));
		news.setUrl(entry.path("url").textValue());
		// asLong accepts a number or a numeric string, and a missing date becomes 0.
		news.setDate(entry.path("date").asLong());
		news.setType(entry.path("type").textValue());
		// Coordinates, author and thumbnail live in nested objects. When a parent object is
		// missing, path() keeps returning missing nodes, so the fields fall back to null or 0
		// instead of throwing.
		JsonNode mapNode = entry.path("map");
		news.setLongitude(mapNode.path("longitude").asDouble());
		news.setLatitude(mapNode.path("latitude").asDouble());
		JsonNode authorNode = entry.path("author");
		news.setAuthorName(authorNode.path("name").textValue());
		news.setAuthorUrl(authorNode.path("url").textValue());
		news.setAuthorDescription(authorNode.path("description").textValue());
		JsonNode thumbNode = entry.path("thumb");
		news.setThumbnailUrl(thumbNode.path("url").textValue());
		news.setThumbnailWidth(thumbNode.path("width").asInt());
		news.setThumbnailHeight(thumbNode.path("height").asInt());
		return news;
	}

	private HomeCity parseCityNode(JsonNode node) {
		HomeCity homeCity = new HomeCity();
		homeCity.setName(node.path("name").textValue());
		homeCity.setLatitude(node.path("latitude").asDouble());
		homeCity.setLongitude(node.path("longitude").asDouble());
		return homeCity;
	}

	private Order parseOrderNode(JsonNode node) {
		Order order = new Order();
		order.setDate(node.path("date").textValue());
		order.setFinished(node.path("finished").booleanValue());
		return order;
	}

	private ApiResultInfo parseApiResultInfoNode(JsonNode node) {
		ApiResultInfo apiResult = new ApiResultInfo();
		apiResult.setError(node.path("error").asBoolean());
		// asText turns a missing message or code into "" rather than null, and a numeric code such
		// as 404 becomes "404".
		apiResult.setMessage(node.path("message").asText());
		apiResult.setCode(node.path("code").asText());
		return apiResult;
	}

	/**
	 * Reads the human-readable duration and distance from a directions response. Within "routes",
	 * findPath returns the first "legs" found, and within that the first "duration" and
	 * "distance". A null node yields two nulls.
	 */
	public String[] parseDirections(JsonNode node) {
		// Index 0 holds the duration text and index 1 the distance text.
		String[] result = new String[2];
		if (node != null) {
			try {
				// If findPath finds nothing it returns a missing node, whose get("text") is null,
				// so the asText call throws and the catch below handles it.
				result[0] = node.path("routes").findPath("legs").findPath("duration").get("text").asText();
				result[1] = node.path("routes").findPath("legs").findPath("distance").get("text").asText();
				// the numeric values must be present as well, otherwise the result is discarded
				node.path("routes").findPath("legs").findPath("duration").get("value").asText();
				node.path("routes").findPath("legs").findPath("distance").get("value").asText();
				// Shortens German and English unit words, singular or plural and in any case, in the
				// duration only. For example, "2 Stunden 20 Minuten" becomes "2 h 20 Min".
				result[0] = result[0].replaceAll("(?i)stunden?|hours?", "h")
						.replaceAll("(?i)minute[ns]?|mins?", "Min");

			} catch (Exception e) {
				// A fresh array also discards a duration already stored before the failure, so
				// callers see {null, null} just as for a null node.
				return new String[2];
			}
		}
		return result;
	}

}
