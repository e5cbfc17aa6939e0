/*
 * SAX handler that builds a province → city → district tree from an XML document. startElement
 * creates a fresh model for each opening province, city or district tag, taking the name and, for
 * districts, the zipcode from its attributes. endElement attaches the finished model to its
 * enclosing one when the closing tag arrives. The three current-model fields carry state between
 * these two callbacks, so districts must nest inside cities and cities inside provinces. Read
 * getDataList after parsing ends.
 */
package com.syroro.views.WheelView.service;

import com.ali.fixHelper;
import com.syroro.views.WheelView.model.AreaModel;
import com.syroro.views.WheelView.model.CityModel;
import com.syroro.views.WheelView.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析xml文件的handler
 */
public class XmlParserHandler extends DefaultHandler {

	/**
	 * 准备一个储存省份model的list
	 */
	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

	static {
		fixHelper.fixfunc(new int[]{6496, 6497, 6498, 6499, 6500});
	}

	public XmlParserHandler() {
	}

	public List<ProvinceModel> getDataList() {
		// Returns the field itself, which grows as each province closes.
		return provinceList;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (qName.equals("district")) {
			// A closing district is added to the city opened most recently.
			cityModel.getDistrictList().add(districtModel);
		} else if (qName.equals("city")) {
			// A closing city is added, with all its districts, to the province opened most
			// recently.
			provinceModel.getCityList().add(cityModel);
		} else if (qName.equals("province")) {
			// A province enters the result list only when it closes, so all its cities are already
			// attached.
			provinceList.add(provinceModel);
		}
	}

	/**
	 * 声明一个省份对象
	 */
	ProvinceModel provinceModel = new ProvinceModel();
	/**
	 * 声明一个城市对象
	 */
	CityModel cityModel = new CityModel();
	/**
	 * 声明一个区县对象
	 */
	AreaModel districtModel = new AreaModel();

	/**
	 * 首先执行这个方法初始化数据
	 */
	@Override
	public void startDocument() throws SAXException {
	}


	/**
	 * 再执行这个方法开始解析某一个xml标签
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (name.equals("province")) {
			// Each new model gets its own empty child list, so the children of one province or
			// city are never mixed into another.
			provinceModel = new ProvinceModel(attributes.getValue("name"), new ArrayList<CityModel>());
		} else if (name.equals("city")) {
			cityModel = new CityModel(attributes.getValue("name"), new ArrayList<AreaModel>());
		} else if (name.equals("district")) {
			districtModel = new AreaModel(attributes.getValue("name"), attributes.getValue("zipcode"));
		}
	}

}
