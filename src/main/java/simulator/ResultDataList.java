/*
 * Holds the GraphBean list of a run. setGraphBeanList replaces the held list by reference, and
 * clearList empties whichever list is held at that moment.
 */
package simulator;

import init.GraphBean;

import java.util.LinkedList;
import java.util.List;

public class ResultDataList {

	private List graphBeanList = new LinkedList();

	public ResultDataList() {
	}
	/**
	 * @param graphBeanList graphBeanList をセットします。
	 */
	public void setGraphBeanList(List graphBeanList) {
		this.graphBeanList = graphBeanList;
	}
	public void addGraphBeanList(GraphBean graphBeanList) {
		this.graphBeanList.add(graphBeanList);
	}
	/**
	 * Throws IndexOutOfBoundsException for an index outside the list.
	 */
	public GraphBean getGraphBeanList(int i) {
		return (GraphBean) graphBeanList.get(i);
	}
	public List getGraphBeanList() {
		return graphBeanList;
	}
	public void clearList() {
		graphBeanList.clear();
	}
}
