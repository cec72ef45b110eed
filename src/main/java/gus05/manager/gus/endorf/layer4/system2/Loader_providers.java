/*
 * Registers the resource providers by name: insideLoad creates one new instance of each
 * ResourceProvider class and hands it with a short key to EndorfSystem.putProvider through the
 * private load helper. Sixty-three providers go in under sixty-three distinct keys, so increase()
 * runs sixty-three times per insideLoad. Keys mostly follow the class suffix after
 * "ResourceProvider_", lower-cased with underscores turned into dots. The calls are grouped by
 * prefix: plain values, url, file and dir, entity, resource, data, listing, then process, combine
 * and wrap. Unlike the internals loader, nothing here reads System2 state except the debug
 * property.
 */
package gus05.manager.gus.endorf.layer4.system2;

import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer3.loading.Loader;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_arg;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_boolean;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_class;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_color;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_double;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_integer;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_long;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_object;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_object2;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_string;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_systemenv;
import gus05.manager.gus.endorf.layer4.providers.ResourceProvider_systemprop;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_document;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_list;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_map;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_map0;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_map_get;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_map_keyset;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_map_wrapping;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_set;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_data_tree;
import gus05.manager.gus.endorf.layer4.providers.data.ResourceProvider_listing;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entity;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entityNew;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entityUnique;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entity_gui;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entity_provide;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entity_retrieve;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entity_retrieve2;
import gus05.manager.gus.endorf.layer4.providers.entity.ResourceProvider_entity_transform;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_dir;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_dir0;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_file;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_file0;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_file2;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_file2a;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_file_string;
import gus05.manager.gus.endorf.layer4.providers.file.ResourceProvider_file_stringarray;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_combine_execute;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_combine_give;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_combine_transform;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_process_filter;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_process_give;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_process_gui;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_process_provide;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_process_register;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_process_retrieve;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_process_transform;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_wrap_execute;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_wrap_filter;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_wrap_gui;
import gus05.manager.gus.endorf.layer4.providers.process.ResourceProvider_wrap_provide;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_actionBuilder;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_icon;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_iconProvider;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_internal;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_out;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_persistence;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_property;
import gus05.manager.gus.endorf.layer4.providers.resource.ResourceProvider_string2;
import gus05.manager.gus.endorf.layer4.providers.url.ResourceProvider_url;
import gus05.manager.gus.endorf.layer4.providers.url.ResourceProvider_url_string;
import gus05.manager.gus.endorf.layer4.providers.url.ResourceProvider_url_stringarray;

public class Loader_providers extends Loader
{
	public Loader_providers()
	{
		super("resource providers");
	}

	/**
	 * Left empty: every provider is registered in insideLoad.
	 */
	protected void outsideLoad() {}

	/**
	 * The order of the calls is the order of the putProvider and increase() calls; every key below
	 * is distinct, so a new provider needs a key not already listed here to stay a separate entry.
	 */
	protected void insideLoad()
	{
		// Single-word keys for value types and system values; each key equals the class suffix,
		// for example ResourceProvider_systemprop under "systemprop". Each call builds a fresh
		// instance, none kept in a field or passed under two keys.
		load("arg",new ResourceProvider_arg());
		load("boolean",new ResourceProvider_boolean());
		load("class",new ResourceProvider_class());
		load("color",new ResourceProvider_color());
		load("double",new ResourceProvider_double());
		load("integer",new ResourceProvider_integer());
		load("long",new ResourceProvider_long());
		load("object",new ResourceProvider_object());
		load("object2",new ResourceProvider_object2());
		load("string",new ResourceProvider_string());
		load("systemenv",new ResourceProvider_systemenv());
		load("systemprop",new ResourceProvider_systemprop());
		// Dotted keys start here: ResourceProvider_url_string becomes "url.string", the underscore
		// replaced by a dot.
		load("url",new ResourceProvider_url());
		load("url.string",new ResourceProvider_url_string());
		load("url.stringarray",new ResourceProvider_url_stringarray());
		// "file0", "file2" and "file2a" are keys separate from "file", and "file.string" and
		// "file.stringarray" are separate from all of them.
		load("file",new ResourceProvider_file());
		load("file0",new ResourceProvider_file0());
		load("file2",new ResourceProvider_file2());
		load("file2a",new ResourceProvider_file2a());
		load("dir",new ResourceProvider_dir());
		load("dir0",new ResourceProvider_dir0());
		load("file.string",new ResourceProvider_file_string());
		load("file.stringarray",new ResourceProvider_file_stringarray());

		// The camel-case classes ResourceProvider_entityNew and ResourceProvider_entityUnique
		// depart from the suffix rule and are keyed "entity.new" and "entity.unique"; "entity"
		// itself sits beside the longer "entity." keys as its own entry.
		load("entity.gui",new ResourceProvider_entity_gui());
		load("entity.provide",new ResourceProvider_entity_provide());
		load("entity.retrieve",new ResourceProvider_entity_retrieve());
		load("entity.retrieve2",new ResourceProvider_entity_retrieve2());
		load("entity.transform",new ResourceProvider_entity_transform());
		load("entity",new ResourceProvider_entity());
		load("entity.new",new ResourceProvider_entityNew());
		load("entity.unique",new ResourceProvider_entityUnique());

		// ResourceProvider_actionBuilder and ResourceProvider_iconProvider are only lower-cased,
		// to "actionbuilder" and "iconprovider" with no dot, unlike the two entity classes above.
		load("actionbuilder",new ResourceProvider_actionBuilder());
		load("icon",new ResourceProvider_icon());
		load("iconprovider",new ResourceProvider_iconProvider());
		load("internal",new ResourceProvider_internal());
		load("out",new ResourceProvider_out());
		load("persistence",new ResourceProvider_persistence());
		load("property",new ResourceProvider_property());
		load("string2",new ResourceProvider_string2());

		// Nine data providers; "data.map", "data.map0" and the three "data.map." keys are five
		// distinct entries.
		load("data.document",new ResourceProvider_data_document());
		load("data.list",new ResourceProvider_data_list());
		load("data.set",new ResourceProvider_data_set());
		load("data.tree",new ResourceProvider_data_tree());
		load("data.map",new ResourceProvider_data_map());
		load("data.map0",new ResourceProvider_data_map0());
		load("data.map.get",new ResourceProvider_data_map_get());
		load("data.map.keyset",new ResourceProvider_data_map_keyset());
		load("data.map.wrapping",new ResourceProvider_data_map_wrapping());

		// ResourceProvider_listing is imported from the data package but keyed without the "data."
		// prefix.
		load("listing",new ResourceProvider_listing());

		// Seven "process." keys, each mapped to the class with the matching suffix.
		load("process.filter",new ResourceProvider_process_filter());
		load("process.give",new ResourceProvider_process_give());
		load("process.gui",new ResourceProvider_process_gui());
		load("process.provide",new ResourceProvider_process_provide());
		load("process.register",new ResourceProvider_process_register());
		load("process.retrieve",new ResourceProvider_process_retrieve());
		load("process.transform",new ResourceProvider_process_transform());

		// The combine and wrap groups reuse suffixes of the process group such as "give",
		// "transform", "filter", "gui" and "provide" under their own prefixes, so "process.give"
		// and "combine.give" are different entries.
		load("combine.give",new ResourceProvider_combine_give());
		load("combine.execute",new ResourceProvider_combine_execute());
		load("combine.transform",new ResourceProvider_combine_transform());

		load("wrap.execute",new ResourceProvider_wrap_execute());
		load("wrap.filter",new ResourceProvider_wrap_filter());
		load("wrap.gui",new ResourceProvider_wrap_gui());
		load("wrap.provide",new ResourceProvider_wrap_provide());
	}

	/**
	 * Puts the provider into EndorfSystem's registry, prints a debug line only when
	 * System2.booleanProperty_false is true for "debug.display.providers", then calls the
	 * inherited increase() once; the 63 calls in insideLoad give 63 increase() calls.
	 */
	private void load(String name,ResourceProvider provider)
	{
		EndorfSystem.putProvider(name,provider);

		if(System2.booleanProperty_false("debug.display.providers"))
			debug("load(String,ResourceProvider)","loading " + name);

		increase();
	}
}
