/*
 * Displayable item whose title, image and link may each be null.
 */
package homeitems

class HomeItem(val title: String?, val image: String?, val link: String?)
