/*
 * Carries eight string fields describing one menu entry, including its id, name, image and HTML
 * addresses, and three flags. The flags are kept as raw strings, and nothing here reads or checks
 * them. Getters and setters are the only behaviour.
 */
package com.qualavia.healthcard.module_home.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization derives the id from the class structure,
 * so adding, removing or retyping a field changes it and stops older serialized copies from
 * reading back.
 */
public class MenuEntity implements Serializable{
	private String app_version;
	private String menu_id;
	private String menu_nm;
	private String image_url;
	private String html_flg;
	private String html_url;
	private String login_flg;
	private String real_flg;
	public String getApp_version() {
		return app_version;
	}
	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}
	public String getMenu_id() {
		return menu_id;
	}
	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}
	public String getMenu_nm() {
		return menu_nm;
	}
	public void setMenu_nm(String menu_nm) {
		this.menu_nm = menu_nm;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getHtml_flg() {
		return html_flg;
	}
	public void setHtml_flg(String html_flg) {
		this.html_flg = html_flg;
	}
	public String getHtml_url() {
		return html_url;
	}
	public void setHtml_url(String html_url) {
		this.html_url = html_url;
	}
	public String getLogin_flg() {
		return login_flg;
	}
	public void setLogin_flg(String login_flg) {
		this.login_flg = login_flg;
	}
	public String getReal_flg() {
		return real_flg;
	}
	public void setReal_flg(String real_flg) {
		this.real_flg = real_flg;
	}
}
