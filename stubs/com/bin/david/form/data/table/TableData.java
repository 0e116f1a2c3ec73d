// Stand-in for SmartTable: TableData: a table's name, its rows and columns; fills each column's values
// from a field of the rows.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableData<T> {
    public interface OnItemClickListener<T> {
        void onClick(Column column, T t, int col, int row);
    }

    private String tableName;
    private List<T> t;
    private final List<Column> columns;
    private OnItemClickListener<T> onItemClickListener;

    public TableData(String tableName, List<T> t, Column... columns) {
        this(tableName, t, Arrays.asList(columns));
    }

    public TableData(String tableName, List<T> t, List<? extends Column> columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = new ArrayList<Column>(columns);
        fillColumns();
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public int getRowCount() {
        int rows = 0;
        for (Column column : columns) rows = Math.max(rows, column.getDatas().size());
        return Math.max(rows, columnsFromFields() ? t.size() : 0);
    }

    private boolean columnsFromFields() {
        for (Column column : columns) if (column.getFieldName() != null) return true;
        return false;
    }

    /** Appends rows (or puts them first) and refreshes the column values. */
    public void addData(List<T> rows, boolean isFoot) {
        if (rows == null) return;
        if (isFoot) t.addAll(rows);
        else t.addAll(0, rows);
        fillColumns();
    }

    /** Reads each column's field (or getter) from every row. */
    @SuppressWarnings("unchecked")
    public void fillColumns() {
        for (Column column : columns) {
            String field = column.getFieldName();
            if (field == null) continue;
            List<Object> values = new ArrayList<>();
            for (T row : t) values.add(read(row, field));
            column.setDatas(values);
        }
    }

    private static Object read(Object row, String field) {
        if (row == null || field == null) return null;
        Object value = row;
        for (String part : field.split("\\.")) {
            if (value == null) return null;
            value = readOne(value, part);
        }
        return value;
    }

    private static Object readOne(Object row, String name) {
        if (row instanceof java.util.Map) return ((java.util.Map<?, ?>) row).get(name);
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(row);
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        String cap = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + cap, "is" + cap}) {
            try {
                Method m = row.getClass().getMethod(getter);
                return m.invoke(row);
            } catch (Exception ignored) {
                // no such getter
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    /** What the click listener gets for a cell: the row object. */
    @SuppressWarnings("unchecked")
    protected T clickValue(Column column, int row) {
        return row >= 0 && row < t.size() ? t.get(row) : null;
    }

    public void performClick(int col, int row) {
        if (onItemClickListener == null || col < 0 || col >= columns.size()) return;
        Column column = columns.get(col);
        onItemClickListener.onClick(column, clickValue(column, row), col, row);
    }
}
